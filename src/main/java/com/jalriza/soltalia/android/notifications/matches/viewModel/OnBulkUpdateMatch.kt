/*
 * Extension on MatchesTabViewModel that calls onNotificationType on its notificationCache with
 * NotificationType.MATCH.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType

internal suspend fun MatchesTabViewModel.onBulkUpdateMatch(value: Boolean) {
    notificationCache
        .onNotificationType(NotificationType.MATCH)
}
