package soltalia.android.architecture.extensions;

import androidx.compose.foundation.text.selection.k_2;

import kotlin.text.Regex;
import kotlin.text.h_2;
import kotlin.text.i_2;

public final class StringExtensionsKt {

    public static final Regex WHITESPACE_REGEX = new Regex("\\s");

    public static final Regex MULTI_WHITESPACE_REGEX = new Regex("\\s{2,}");

    /**
     * Strips every whitespace character; null gives an empty string rather than throwing.
     */
    public static final String removeWhitespace(String input) {
        if (input != null) {
            return WHITESPACE_REGEX.d(input, "");
        }
        return "";
    }

    public static final String ensureHttps(String input) {
        if (input == null || h_2.I(input)) {
            input = "";
        } else if (!i_2.P(input, "https://", true)) {
            input = k_2.f("https://", input);
        }

        return input;
    }
}
