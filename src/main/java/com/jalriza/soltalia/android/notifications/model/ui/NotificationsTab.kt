/*
 * Defines the fixed set of notification tabs, each pairing its label, normal and selected icons,
 * and screen title resources. Tabs are identified by position, so fromOrdinal turns an index back
 * into a tab.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.openrelationship.main.R

/**
 * Notifications tabs
 */
enum class NotificationsTab(
    @StringRes val tabTextResId: Int,
    @DrawableRes val iconResId: Int,
    @DrawableRes val iconResSelectedId: Int,
    @StringRes val titleResId: Int
) {
    /**
     * Declared first, so its ordinal is 0; it is also the fallback for unknown indices.
     */
    ALL(
        tabTextResId = R.string.notifications_tab_all,
        iconResId = R.drawable.notifications_tab_all,
        iconResSelectedId = R.drawable.notifications_tab_all_selected,
        titleResId = R.string.notifications_title_all
    ),
    MATCHES(
        tabTextResId = R.string.notifications_tab_matches,
        iconResId = R.drawable.notifications_tab_matches,
        iconResSelectedId = R.drawable.notifications_tab_matches_selected,
        titleResId = R.string.notifications_title_matches
    ),
    FAVORITES(
        tabTextResId = R.string.notifications_tab_favorites,
        iconResId = R.drawable.notifications_tab_favorites,
        iconResSelectedId = R.drawable.notifications_tab_favorites_selected,
        titleResId = R.string.notifications_title_favorites
    ),
    VIEWS(
        tabTextResId = R.string.notifications_tab_viwes,
        iconResId = R.drawable.notifications_tab_views,
        iconResSelectedId = R.drawable.notifications_tab_views_selected,
        titleResId = R.string.notifications_title_views
    ),
    PRIVATE(
        tabTextResId = R.string.notifications_tab_private,
        iconResId = R.drawable.notifications_tab_private,
        iconResSelectedId = R.drawable.notifications_tab_private_selected,
        titleResId = R.string.notifications_title_private
    );

    companion object {
        /**
         * Linear search over the declared order: indices 0 to 4 map to ALL through PRIVATE, while
         * any other value, such as 5 or -1, yields ALL. Reordering the entries changes which tab
         * an index restores.
         */
        fun fromOrdinal(ordinal: Int) = values().find { it.ordinal == ordinal } ?: ALL
    }
}
