/*
 * Holds a user id, an integer timestamp and a time-ago string from JSON, each defaulting to zero
 * or empty.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZensaZaRequestTime(

  @Json(name = "user_id")
  val userId: Int = 0,

  @Json(name = "timestamp")
  val timestamp: Int = 0,

  @Json(name = "time_ago")
  val timeAgo: String = ""
)
