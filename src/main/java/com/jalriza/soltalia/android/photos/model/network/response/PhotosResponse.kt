/*
 * Photos reply with required code and message and a MyPhotos payload that may be null.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhotosResponse(
  @Json(name = "code")
  val code: Int,
  @Json(name = "message")
  val message: String,
  @Json(name = "response")
  val response: MyPhotos?,
)
