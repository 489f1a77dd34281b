/*
 * Keeps three composable lambdas, each calling the invoke operator of one object, and on first
 * access forces two more objects to load.
 */
package com.jalriza.soltalia.android.notifications.visits.model.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVisitsTabScreenKt {
    /**
     * Reaches VisitNotificationsEmpty through its wrapper object.
     */
    val visitNotificationsEmptyLambda: @Composable () -> Unit = { VisitNotificationsEmptyLambda() }
    val placeholderLambda: @Composable () -> Unit = { PlaceholderLambda() }
    val visitInteractionsEmptyLambda: @Composable () -> Unit = { VisitInteractionsEmptyLambda() }

    init {
        // The two remaining lambdas are only loaded, never kept.
        val defaultIndexA = DefaultIndexLambdaA.defaultIndex
        val defaultIndexB = DefaultIndexLambdaB.defaultIndex
    }
}
