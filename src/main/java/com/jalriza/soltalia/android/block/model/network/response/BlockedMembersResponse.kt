/*
 * Top-level shape of the blocked-members reply: an integer code, a message, and an optional nested
 * payload.
 */
package com.jalriza.soltalia.android.block.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BlockedMembersResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: ResponseWrapper?,
)
