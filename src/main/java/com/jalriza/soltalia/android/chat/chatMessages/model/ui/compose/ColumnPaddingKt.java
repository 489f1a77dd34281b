package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose;

import androidx.compose.animation.v_2;
import androidx.compose.foundation.layout.j0_2;
import androidx.compose.runtime.f_2;
import androidx.compose.ui.g_2;

public final class ColumnPaddingKt {
    /**
     * Returns only the second padding modifier; the first is padded and passed to the composer
     * call, then dropped.
     */
    public static final g_2 applyPadding(g_2.a_2 firstModifier, float firstPadding, f_2 composer, g_2.a_2 secondModifier, float secondPadding) {
        // the first padded modifier is only handed on; only the second one is returned
        v_2.c(j0_2.e(firstModifier, firstPadding), composer);
        return j0_2.d(secondModifier, secondPadding);
    }
}
