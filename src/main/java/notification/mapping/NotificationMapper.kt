/*
 * Maps each network notification type to the analytics NotificationRef value, one target per type.
 */
package notification.mapping

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.talvilio.android.analytics.model.notificationclick.NotificationRef

/**
 * The when has no else branch, so a new NotificationType case stops compilation until it is mapped
 * here. Several names differ across the pair: for example, MATCH becomes FRIEND_REQUEST_ACCEPTED.
 */
fun NotificationType.toNotificationRef(): NotificationRef = when(this) {
    NotificationType.VISIT -> NotificationRef.VISITS
    NotificationType.MATCH_REQUEST -> NotificationRef.FRIEND_REQUEST
    NotificationType.MATCH -> NotificationRef.FRIEND_REQUEST_ACCEPTED
    NotificationType.FAVORITE -> NotificationRef.FAVORITE
    NotificationType.PHOTO_REQUEST -> NotificationRef.PRIVATE_PHOTO_REQUESTED
    NotificationType.PHOTOS_UNLOCKED -> NotificationRef.PRIVATE_PHOTO_ACCEPTED
    NotificationType.PHOTOS_LOCKED -> NotificationRef.PRIVATE_PHOTO_REVOKED
    NotificationType.SYSTEM_SPEED_MATCH -> NotificationRef.SYSTEM_SPEED_MATCH
}
