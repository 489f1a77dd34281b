/*
 * Turns a fetched page of NotificationItem into the row type of each notifications table, one
 * function per table. All six copy the same eleven fields in the same order and convert type,
 * status and gender to their stored forms. They differ only in the entity built and in whether the
 * two user ids are widened to Long. Each returns a new ArrayList in the page's order, and an empty
 * page gives an empty list.
 */
package com.jalriza.soltalia.android.notifications.mapping

import app.favorites.entity.ChatNotificationRecord
import app.favorites.entity.EventNotificationRecord
import app.favorites.entity.FavoriteNotificationEntity
import app.favorites.entity.NotificationEntity
import app.favorites.entity.ViewsNotificationEntity
import app.favorites.entity.ZensaZaNotificationEntity
import com.jalriza.soltalia.android.notifications.data.toEntityGender
import com.jalriza.soltalia.android.notifications.data.toEntityStatus
import com.jalriza.soltalia.android.notifications.data.toEntityType
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem

/**
 * A fetched page of notifications as the rows of one notifications table. The tables keep the
 * item's time text in the column they name user_partner_age.
 */
fun List<NotificationItem>.toNotificationEntities(): ArrayList<FavoriteNotificationEntity> = mapTo(ArrayList()) {
    // The arguments are positional, so their order must follow the entity's constructor. If
    // neighbouring parameters share a type, reordering them would shift values without any compile
    // error.
    FavoriteNotificationEntity(
        it.id, it.userId.toLong(), it.relatedUserId.toLong(), it.username, it.photo, it.notificationType.toEntityType(),
        it.status.toEntityStatus(), it.timeAgo, it.gender.toEntityGender(), it.countUnread, it.relatedIds,
    )
}

/**
 * This is the same copy for the all-notifications table, again with both user ids widened to Long.
 */
fun List<NotificationItem>.toAllNotificationEntities(): ArrayList<NotificationEntity> = mapTo(ArrayList()) {
    NotificationEntity(
        it.id, it.userId.toLong(), it.relatedUserId.toLong(), it.username, it.photo, it.notificationType.toEntityType(),
        it.status.toEntityStatus(), it.timeAgo, it.gender.toEntityGender(), it.countUnread, it.relatedIds,
    )
}

/**
 * Here the two ids pass through unconverted, so this entity takes them in the item's own type.
 */
fun List<NotificationItem>.toPhotoNotificationEntities(): ArrayList<ZensaZaNotificationEntity> = mapTo(ArrayList()) {
    ZensaZaNotificationEntity(
        it.id, it.userId, it.relatedUserId, it.username, it.photo, it.notificationType.toEntityType(),
        it.status.toEntityStatus(), it.timeAgo, it.gender.toEntityGender(), it.countUnread, it.relatedIds,
    )
}

/**
 * Views rows also keep the ids as they are. VisitsTabViewModel's reverse mapping passes them
 * straight back, so the two must stay in step.
 */
fun List<NotificationItem>.toViewsNotificationEntities(): ArrayList<ViewsNotificationEntity> = mapTo(ArrayList()) {
    ViewsNotificationEntity(
        it.id, it.userId, it.relatedUserId, it.username, it.photo, it.notificationType.toEntityType(),
        it.status.toEntityStatus(), it.timeAgo, it.gender.toEntityGender(), it.countUnread, it.relatedIds,
    )
}

/**
 * Received matches go into ChatNotificationRecord rows, with both user ids widened to Long.
 */
fun List<NotificationItem>.toMatchReceivedEntities(): ArrayList<ChatNotificationRecord> = mapTo(ArrayList()) {
    ChatNotificationRecord(
        it.id, it.userId.toLong(), it.relatedUserId.toLong(), it.username, it.photo, it.notificationType.toEntityType(),
        it.status.toEntityStatus(), it.timeAgo, it.gender.toEntityGender(), it.countUnread, it.relatedIds,
    )
}

/**
 * My matches go into EventNotificationRecord rows, also with Long ids.
 */
fun List<NotificationItem>.toMyMatchesEntities(): ArrayList<EventNotificationRecord> = mapTo(ArrayList()) {
    EventNotificationRecord(
        it.id, it.userId.toLong(), it.relatedUserId.toLong(), it.username, it.photo, it.notificationType.toEntityType(),
        it.status.toEntityStatus(), it.timeAgo, it.gender.toEntityGender(), it.countUnread, it.relatedIds,
    )
}
