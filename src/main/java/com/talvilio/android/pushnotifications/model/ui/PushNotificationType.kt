/*
 * Lists the push notification kinds, each with the wire tag used to recognise it and its small
 * icon resource. fromTag maps an incoming tag to a kind.
 */
package com.talvilio.android.pushnotifications.model.ui

import com.openrelationship.main.R

enum class PushNotificationType(
    val tag: String,
    val smallIcon: Int
) {
    FAVORITE("addedToFavorite", R.drawable.ic_notifications_logo),
    MATCH("newMatch", R.drawable.ic_notifications_logo),
    ITS_A_MATCH("itsAMatch", R.drawable.ic_notifications_logo),
    PRIVATE_PHOTO_REQUEST("zensaZaRequest", R.drawable.ic_notifications_logo),
    PRIVATE_PHOTO_GRANTED("zensaZaGranted", R.drawable.ic_notifications_logo),
    CHAT("newMessage", R.drawable.ic_notifications_logo),
    UNKNOWN("Unknown", R.drawable.ic_notifications_logo);

    companion object {
        /**
         * Scans all values for a case-sensitive exact match. For example, "newMatch" returns
         * MATCH, while "NewMatch" or an empty tag falls back to UNKNOWN, so it never throws.
         */
        fun fromTag(tag: String): PushNotificationType {
            return values().find { it.tag == tag } ?: UNKNOWN
        }
    }
}
