/*
 * Extension on MatchesTabViewModel that calls onNotificationType on its notificationCache with
 * NotificationType.MATCH_REQUEST from the network response model.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType

internal suspend fun MatchesTabViewModel.onBulkUpdateMatchRequest(value: Boolean) {
    notificationCache
        .onNotificationType(NotificationType.MATCH_REQUEST)
}
