/*
 * Two-state read flag: ordinal 0 is READ and ordinal 1 is UNREAD.
 */
package com.jalriza.soltalia.android.database.model.notifications.enums

enum class EntityNotificationStatus {
    READ, UNREAD
}
