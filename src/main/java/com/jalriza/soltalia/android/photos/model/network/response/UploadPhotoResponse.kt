/*
 * Models an upload reply: code and message must be present, while the PhotoWrapper under
 * "response" may be null.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadPhotoResponse(
    @Json(name = "code")
    val code: Int,

    @Json(name = "message")
    val message: String,

    @Json(name = "response")
    val response: PhotoWrapper?
)
