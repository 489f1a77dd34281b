/*
 * Holds the notification type from the JSON "notification_type" field; VISITS applies whenever
 * that field is absent from the object.
 */
package com.talvilio.android.shared.pusher.counter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Counter (
    @Json(name = "notification_type") val notificationType: NotificationType = NotificationType.VISITS
)
