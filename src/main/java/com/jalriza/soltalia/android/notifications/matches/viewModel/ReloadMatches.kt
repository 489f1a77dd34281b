package com.jalriza.soltalia.android.notifications.matches.viewModel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Clears the current content, then reloads the match notifications and the
 * received notifications in parallel, raising each list's initial loading flag
 * while its load runs.
 */
internal suspend fun MatchesTabViewModel.reloadMatches() {
    coroutineScope {
        // Both lists are emptied before the loads start, so no old items stay on screen during the
        // reload.
        matchNotifications.clear()
        receivedNotifications.clear()
        listOf(
            launch {
                _matchesNotificationsInitialLoading.value = true
                matchNotificationsRepository.refresh()
                _matchesNotificationsInitialLoading.value = false
            },
            launch {
                _receivedNotificationsInitialLoading.value = true
                receivedNotificationsRepository.run {
                    // The page size is set from the current page before page is reset to 1, so
                    // this order must stay.
                    pageSize = ((page - 1).coerceAtLeast(1) * 50)
                    totalCount = 0
                    page = 1
                    fetchNotifications(false)
                }
                _receivedNotificationsInitialLoading.value = false
            }
        ).joinAll()
    }
}
