package com.jalriza.soltalia.android.notifications.matches.viewModel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Loads the match notifications and the received notifications in parallel,
 * raising each list's initial loading flag while its load runs.
 */
internal suspend fun MatchesTabViewModel.loadMatches() {
    // coroutineScope returns only after both loads finish, and a failure in one cancels the other.
    coroutineScope {
        listOf(
            launch {
                _matchesNotificationsInitialLoading.value = true
                matchNotificationsRepository.refresh()
                _matchesNotificationsInitialLoading.value = false
            },
            launch {
                _receivedNotificationsInitialLoading.value = true
                receivedNotificationsRepository.run {
                    // The new page size covers every page already loaded, so one fetch restores
                    // them: page 4 gives 3 * 50 = 150; pages 1 and 2 both give 50.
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
