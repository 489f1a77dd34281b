/*
 * String helpers that strip whitespace or force an https scheme; both return an empty string for
 * null input.
 */
package soltalia.android.architecture.extensions;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StringExtensionsKt {

    public static final Regex WHITESPACE_REGEX = new Regex("\\s");

    public static final Regex MULTI_WHITESPACE_REGEX = new Regex("\\s{2,}");

    public static final String removeWhitespace(String input) {
        if (input != null) {
            return WHITESPACE_REGEX.replace(input, "");
        }
        return "";
    }

    public static final String ensureHttps(String input) {
        if (input == null || StringsKt.isBlank(input)) {
            input = "";
        } else if (StringsKt.startsWith(input, "http://", true)) {
            input = "https://" + input.substring("http://".length());
        } else if (!StringsKt.startsWith(input, "https://", true)) {
            input = "https://" + input;
        }

        return input;
    }
}
