/*
 * Keeps one shared composable lambda that draws the toolbar in the fragment.
 */
package com.jalriza.soltalia.android.taldelia.model.ui

import androidx.compose.runtime.Composable
import soltalia.android.ui.compose.AppToolbar

internal object ComposableSingletons {

    val toolbarComposable: @Composable () -> Unit = {
        AppToolbar()
    }
}
