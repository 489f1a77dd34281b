/*
 * Holds error detail with a required integer code and message text, nested under "error" in
 * CodeResponse.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneVerificationErrorResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String
)
