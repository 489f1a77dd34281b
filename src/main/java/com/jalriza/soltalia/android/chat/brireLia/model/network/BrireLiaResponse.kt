/*
 * Top-level reply with a status code, a message and an optional paginated payload; code and
 * message lack defaults.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrireLiaResponse(
    @Json(name = "code")
    val code: Int,
    @Json(name = "message")
    val message: String,
    @Json(name = "response")
    val response: BrireLiaPaginationWrapper?
)
