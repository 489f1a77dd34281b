/*
 * Holds one place's display name, country code and coordinates, mapped from snake_case JSON keys
 * by Moshi annotations.
 */
package soltalia.android.ui.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Location(
  @Json(name = "display_name") val cityDisplayName: String,
  @Json(name = "country_code") val countryCode: String,
  @Json(name = "latitude") val latitude: Double,
  @Json(name = "longitude") val longitude: Double,
)
