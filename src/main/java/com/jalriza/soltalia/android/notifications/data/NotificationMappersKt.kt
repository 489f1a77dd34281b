/*
 * Converts notification type, gender and status values between the app-side enums and the database
 * entity enums, in both directions, matching constants by the same name. Each pair of functions is
 * an exact inverse, so a value that is turned into its entity form and back comes out unchanged.
 * Every when is used as a value and has no else branch, so adding a constant to either side stops
 * compilation until a matching branch is added here.
 */
package com.jalriza.soltalia.android.notifications.data

import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationStatus
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import soltalia.android.ui.data.profile.NotificationGender

/**
 * Mappers between the network models and the database entity models.
 */
fun NotificationType.toEntityType() : EntityNotificationType {
    // There is one branch for each of the eight types; for example, NotificationType.MATCH_REQUEST
    // becomes EntityNotificationType.MATCH_REQUEST.
    return when(this) {
        NotificationType.VISIT -> EntityNotificationType.VISIT
        NotificationType.MATCH_REQUEST -> EntityNotificationType.MATCH_REQUEST
        NotificationType.MATCH -> EntityNotificationType.MATCH
        NotificationType.FAVORITE -> EntityNotificationType.FAVORITE
        NotificationType.PHOTO_REQUEST -> EntityNotificationType.PHOTO_REQUEST
        NotificationType.PHOTOS_UNLOCKED -> EntityNotificationType.PHOTOS_UNLOCKED
        NotificationType.PHOTOS_LOCKED -> EntityNotificationType.PHOTOS_LOCKED
        NotificationType.SYSTEM_SPEED_MATCH -> EntityNotificationType.SYSTEM_SPEED_MATCH
    }
}

fun EntityNotificationType.toNotificationType() : NotificationType {
    // This is the inverse of toEntityType: for example, EntityNotificationType.PHOTOS_LOCKED maps
    // back to NotificationType.PHOTOS_LOCKED.
    return when(this) {
        EntityNotificationType.VISIT -> NotificationType.VISIT
        EntityNotificationType.MATCH_REQUEST -> NotificationType.MATCH_REQUEST
        EntityNotificationType.MATCH -> NotificationType.MATCH
        EntityNotificationType.FAVORITE -> NotificationType.FAVORITE
        EntityNotificationType.PHOTO_REQUEST -> NotificationType.PHOTO_REQUEST
        EntityNotificationType.PHOTOS_UNLOCKED -> NotificationType.PHOTOS_UNLOCKED
        EntityNotificationType.PHOTOS_LOCKED -> NotificationType.PHOTOS_LOCKED
        EntityNotificationType.SYSTEM_SPEED_MATCH -> NotificationType.SYSTEM_SPEED_MATCH
    }
}

fun NotificationGender.toEntityGender() : EntityGender {
    // The source enum comes from the UI profile package rather than the network response model,
    // and its four genders map across by name.
    return when(this) {
        NotificationGender.FEMALE -> EntityGender.FEMALE
        NotificationGender.MALE -> EntityGender.MALE
        NotificationGender.COUPLE -> EntityGender.COUPLE
        NotificationGender.TRANS -> EntityGender.TRANS
    }
}

fun EntityGender.toNotificationGender() : NotificationGender {
    // This is the inverse of toEntityGender, so converting FEMALE to the entity form and back
    // returns FEMALE.
    return when(this) {
        EntityGender.FEMALE -> NotificationGender.FEMALE
        EntityGender.MALE -> NotificationGender.MALE
        EntityGender.COUPLE -> NotificationGender.COUPLE
        EntityGender.TRANS -> NotificationGender.TRANS
    }
}

fun NotificationStatus.toEntityStatus() : EntityNotificationStatus {
    // Only two states exist, READ and UNREAD, and each maps to the entity constant of the same
    // name.
    return when(this) {
        NotificationStatus.READ -> EntityNotificationStatus.READ
        NotificationStatus.UNREAD -> EntityNotificationStatus.UNREAD
    }
}

fun EntityNotificationStatus.toNotificationStatus() : NotificationStatus {
    // This is the inverse of toEntityStatus.
    return when(this) {
        EntityNotificationStatus.READ -> NotificationStatus.READ
        EntityNotificationStatus.UNREAD -> NotificationStatus.UNREAD
    }
}
