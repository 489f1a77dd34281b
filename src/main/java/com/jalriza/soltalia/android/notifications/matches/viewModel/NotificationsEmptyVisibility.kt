/*
 * True only for an empty list while loading, outside the initial load.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

internal suspend fun notificationsEmptyVisibility(
    list: List<*>,
    isLoading: Boolean,
    isInitial: Boolean
) = list.isEmpty() && isLoading && !isInitial
