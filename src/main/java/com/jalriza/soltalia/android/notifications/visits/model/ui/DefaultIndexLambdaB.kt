/*
 * Same shape as DefaultIndexLambdaA: an invoke that emits nothing, and defaultIndex zero.
 */
package com.jalriza.soltalia.android.notifications.visits.model.ui

import androidx.compose.runtime.Composable

internal object DefaultIndexLambdaB {
    val defaultIndex: Int = 0

    @Composable
    operator fun invoke() {
    }
}
