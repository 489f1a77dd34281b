/*
 * True only for an empty list when neither loading nor initially loading.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

internal suspend fun receivedNotificationsEmptyVisibility(
    list: List<*>,
    isLoading: Boolean,
    isInitial: Boolean
) = list.isEmpty() && !isLoading && !isInitial
