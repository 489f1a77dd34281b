/*
 * Moshi-serialized analytics record with a required ref and an action that defaults to
 * "download_application".
 */
package com.talvilio.android.analytics.model.downloadAppEvent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadAppEventLog(
  @Json(name = "action")
  val action: String = "download_application",
  @Json(name = "ref")
  val ref: String
)
