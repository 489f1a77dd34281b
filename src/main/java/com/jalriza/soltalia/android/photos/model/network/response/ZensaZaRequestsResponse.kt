/*
 * Top-level reply for a request listing: code, message and a non-null ResponseWrapper are all
 * required.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZensaZaRequestsResponse(
    @Json(name = "code")
    val code: Int,
    @Json(name = "message")
    val message: String,
    @Json(name = "response")
    val response: ResponseWrapper
)
