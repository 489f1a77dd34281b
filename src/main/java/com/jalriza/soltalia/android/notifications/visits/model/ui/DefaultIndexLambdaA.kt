/*
 * Object with an empty composable invoke and a defaultIndex fixed at zero.
 */
package com.jalriza.soltalia.android.notifications.visits.model.ui

import androidx.compose.runtime.Composable

internal object DefaultIndexLambdaA {
    val defaultIndex: Int = 0

    @Composable
    operator fun invoke() {
    }
}
