/*
 * Holds a notifications event: an action that defaults to notifications, plus a required context
 * string.
 */
package com.talvilio.android.analytics.model.systemnotifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SystemNotificationsLog(
  @Json(name = "action") val action: String = "notifications",
  @Json(name = "context") val subject: String,
)
