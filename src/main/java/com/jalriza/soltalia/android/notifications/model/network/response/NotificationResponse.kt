/*
 * Holds the top-level notifications reply: a status code, a message and an optional page of items.
 */
package com.jalriza.soltalia.android.notifications.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationResponse(
  @Json(name = "code")
  val code: Int,
  @Json(name = "message")
  val message: String,
  @Json(name = "response")
  val response: NotificationsWrapper?
)
