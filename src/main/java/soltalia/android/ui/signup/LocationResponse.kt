/*
 * Carries a numeric code, a message and an optional LocationWrapper read from JSON.
 */
package soltalia.android.ui.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationResponse(
  @Json(name = "code") val code: Int,
  @Json(name = "message") val message: String,
  @Json(name = "response") val response: LocationWrapper?
)
