package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.jalriza.soltalia.android.notifications.all.model.ui.AllNotificationsTabScreen
import com.jalriza.soltalia.android.notifications.favorites.model.ui.FavoritesTabScreenWrapper
import com.jalriza.soltalia.android.notifications.matches.model.ui.MatchesTabScreenWrapper
import com.jalriza.soltalia.android.notifications.photos.model.ui.PhotoNotificationsTabScreen
import com.jalriza.soltalia.android.notifications.visits.model.ui.VisitsTabScreenWrapper

/**
 * Page indices map to tabs in order from 0 to 4, so the tab row must list tabs in the same order.
 * Any page outside 0 to 4 matches no branch and renders nothing.
 */
val pagerTabsLambda: @Composable PagerScope.(Int) -> Unit = { page ->
    when (page) {
        0 -> {
            // All notifications
            AllNotificationsTabScreen()
        }

        1 -> {
            // Matches
            MatchesTabScreenWrapper()
        }

        2 -> {
            // Favorites
            FavoritesTabScreenWrapper()
        }

        3 -> {
            // Visits
            VisitsTabScreenWrapper()
        }

        4 -> {
            // Photos
            PhotoNotificationsTabScreen()
        }
    }
}
