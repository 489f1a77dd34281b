/*
 * Pairs each notification kind with a lower snake_case string in value; read value, because name
 * yields the upper-case constant instead.
 */
package com.talvilio.android.analytics.model.notificationclick

enum class NotificationRef(val value: String) {
    MESSAGE("message"),
    VISITS("visits"),
    FAVORITE("favorite"),
    FRIEND_REQUEST("friend_request"),
    FRIEND_REQUEST_ACCEPTED("friend_request_accepted"),
    PRIVATE_PHOTO_REQUESTED("private_photo_requested"),
    PRIVATE_PHOTO_ACCEPTED("private_photo_accepted"),
    PRIVATE_PHOTO_REVOKED("private_photo_revoked"),
    SYSTEM_SPEED_MATCH("system_speed_match")
}
