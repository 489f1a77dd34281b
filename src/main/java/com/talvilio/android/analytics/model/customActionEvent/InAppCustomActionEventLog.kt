/*
 * Moshi-serialized analytics record with required action and option strings, neither having a
 * default.
 */
package com.talvilio.android.analytics.model.customActionEvent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppCustomActionEventLog(
  @Json(name = "action")
  val action: String,
  @Json(name = "option")
  val option: String
)
