/*
 * Composable object whose invoke emits no UI, so calling it renders nothing.
 */
package com.jalriza.soltalia.android.notifications.visits.model.ui

import androidx.compose.runtime.Composable

internal object PlaceholderLambda {
    @Composable
    operator fun invoke() {
    }
}
