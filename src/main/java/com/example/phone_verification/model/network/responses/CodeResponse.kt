/*
 * Holds a response body pairing a nested SmsCodeErrorResponse with a message string;
 * CodeResponseJsonAdapter requires both when reading.
 */
package com.example.phone_verification.model.network.responses

import com.example.phone_verification.model.network.responses.PhoneVerificationErrorResponse as SmsCodeErrorResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CodeResponse(
    @Json(name = "error") val error: SmsCodeErrorResponse,
    @Json(name = "message") val message: String
)
