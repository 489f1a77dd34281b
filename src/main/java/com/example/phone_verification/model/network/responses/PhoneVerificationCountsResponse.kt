/*
 * Envelope with a required integer code and message, plus an optional PhoneCountsResponse payload
 * under "response".
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneVerificationCountsResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: PhoneCountsResponse?
)
