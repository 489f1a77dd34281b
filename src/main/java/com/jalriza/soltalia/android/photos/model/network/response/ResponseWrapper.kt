/*
 * Holds the nullable ZensaZaRequestsWrapper read from the "private_photo_requests" key of a
 * response object.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseWrapper(
    @Json(name = "private_photo_requests")
    val zensaZaRequestsWrapper: ZensaZaRequestsWrapper?
)
