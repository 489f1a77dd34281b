/*
 * Wraps VisitInteractionsEmpty in an object so its composable invoke can be called by name.
 */
package com.jalriza.soltalia.android.notifications.visits.model.ui

import androidx.compose.runtime.Composable

internal object VisitInteractionsEmptyLambda {
    @Composable
    operator fun invoke() {
        VisitInteractionsEmpty()
    }
}
