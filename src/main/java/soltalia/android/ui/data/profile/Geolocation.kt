/*
 * A place's coordinates, display name and optional country code; absent keys become 0.0, 0.0, ""
 * and null.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Geolocation(
    @Json(name = "latitude") val latitude: Double = 0.0,
    @Json(name = "longitude") val longitude: Double = 0.0,
    @Json(name = "display_name") val cityDisplayName: String = "",
    @Json(name = "country_code") val countryCode: String? = null,
)
