/*
 * Lists the notification kinds with their JSON wire names, several of which differ from the
 * constant names, e.g. "FRIEND_REQUEST" maps to MATCH_REQUEST.
 */
package com.talvilio.android.shared.pusher.counter

import com.squareup.moshi.Json
import fallback.EnumFallback as EnumName

@EnumName(name = "VISITS")
enum class NotificationType {
    @Json(name = "VISITS")
    VISITS,

    @Json(name = "FRIEND_REQUEST")
    MATCH_REQUEST,

    /**
     * "FRIEND_REQUEST_ACCEPTED" from JSON becomes MATCH.
     */
    @Json(name = "FRIEND_REQUEST_ACCEPTED")
    MATCH,

    @Json(name = "FAVORITE")
    FAVORITE,

    @Json(name = "PRIVATE_PHOTO_REQUESTED")
    PHOTO_REQUEST,

    @Json(name = "MESSAGE")
    MESSAGE,

    @Json(name = "PRIVATE_PHOTO_ACCEPTED")
    PHOTOS_UNLOCKED,

    @Json(name = "PRIVATE_PHOTO_REVOKED")
    PHOTOS_LOCKED,

    @Json(name = "SYSTEM_SPEED_MATCH")
    SYSTEM_SPEED_MATCH
}
