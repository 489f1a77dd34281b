/*
 * Holds one notification-click event; action defaults to "notification_click", while ref and
 * related_user_id must always be supplied.
 */
package com.talvilio.android.analytics.model.notificationclick

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationLog(
    @Json(name = "action")
    val action: String = "notification_click",
    @Json(name = "ref")
    val ref: String,
    @Json(name = "related_user_id")
    val relatedUserId: Int
)
