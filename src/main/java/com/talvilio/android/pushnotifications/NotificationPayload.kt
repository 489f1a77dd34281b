/*
 * Holds push notification fields read through a Moshi-generated adapter. Any field missing from
 * the JSON keeps its default of zero, empty or null.
 */
package com.talvilio.android.pushnotifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPayload(
    val memberId: Int = 0,
    val thumbnail: String = "",
    val username: String = "",
    val message: String? = null,
    val notificationType: String = "",
    val profileId: Int = 0,
    val media: String? = null
)
