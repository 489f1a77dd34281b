/*
 * Object whose composable invoke simply renders VisitNotificationsEmpty, letting it be called by
 * name.
 */
package com.jalriza.soltalia.android.notifications.visits.model.ui

import androidx.compose.runtime.Composable

internal object VisitNotificationsEmptyLambda {
    @Composable
    operator fun invoke() {
        VisitNotificationsEmpty()
    }
}
