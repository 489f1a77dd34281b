/*
 * Holds the parsed reply to a password-reset request: a numeric code, a message and a nested token
 * object.
 */
package com.talvilio.android.passwordreset.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val tokenResponse: TokenResponse,
)
