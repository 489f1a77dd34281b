/*
 * Moshi-serialized analytics record whose action defaults to "google_conversion" when absent.
 */
package com.talvilio.android.analytics.model.conversion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppSignupConversionLog(
  @Json(name = "action")
  val action: String = "google_conversion"
)
