/*
 * Enumerates eight notification kinds; reordering entries changes their ordinals and compareTo
 * results.
 */
package com.jalriza.soltalia.android.database.model.notifications.enums

enum class EntityNotificationType {
    VISIT,
    MATCH_REQUEST,
    MATCH,
    FAVORITE,
    PHOTO_REQUEST,
    PHOTOS_UNLOCKED,
    PHOTOS_LOCKED,
    SYSTEM_SPEED_MATCH
}
