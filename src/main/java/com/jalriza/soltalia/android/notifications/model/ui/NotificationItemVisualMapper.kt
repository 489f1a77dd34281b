/*
 * Converts a network notification item into the row model the screen draws, choosing its
 * placeholder image, title text and unread badge visibility, with strings resolved through the
 * injected resource helper.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.openrelationship.main.R

import soltalia.android.architecture.helpers.ResourceHelper

class NotificationItemVisualMapper(
    private val stringResolver: ResourceHelper
) {
    /**
     * The type argument is the category being asked for, not the item's own type, and it only
     * affects the title; note that the model's id takes the item's userId while notificationId
     * takes the item's id.
     */
    fun toVisualItem(
        notificationItem: NotificationItem,
        type: NotificationType?
    ) = with(notificationItem) {
        NotificationItemVisual(
            id = userId,
            notificationId = id,
            relatedUserId = relatedUserId,
            username = username,
            timeAgo = timeAgo,
            photo = normalizedPhoto,
            notificationType = notificationItem.notificationType,
            photoPlaceholder = when (notificationType) {
                NotificationType.SYSTEM_SPEED_MATCH -> R.drawable.ic_notification_app_icon
                else -> gender.avatarRes
            },
            title = when {
                // Personalised titles apply only when the requested type and the item's type are
                // both MATCH, or both MATCH_REQUEST; a MATCH item requested with a null type gets
                // the generic type title.
                type == NotificationType.MATCH
                        && notificationType == NotificationType.MATCH ->
                    stringResolver.getString(R.string.notifications_matches_you_matched)

                type == NotificationType.MATCH_REQUEST
                        && notificationType == NotificationType.MATCH_REQUEST ->
                    stringResolver.getFormattedString(
                        R.string.notifications_matches_they_swiped_right,
                        stringResolver.getString(gender.pronounsRes)
                    )

                else -> stringResolver.getString(notificationItem.notificationType.title)
            },
            isNew = notificationItem.status.isNew,
            countUnread = countUnread.orEmpty(),
            countUnreadVisible = runCatching {
                // A non-numeric count makes toInt throw, which runCatching turns into false; "3"
                // shows the badge, while "1", null or "x" hide it.
                countUnread != null && countUnread.toInt() > 1
            }.getOrElse { false },
            relatedIds = relatedIds?.takeIf { it.isNotEmpty() } ?: listOf(notificationItem.id),
        )
    }
}
