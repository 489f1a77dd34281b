/*
 * Wraps exactly one non-null Location under the JSON key location.
 */
package soltalia.android.ui.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationWrapper(
  @Json(name = "location") val location: Location
)
