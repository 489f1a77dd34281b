/*
 * Wraps the single token string that the server sends under the X-ND-MobileToken key.
 */
package com.talvilio.android.passwordreset.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    @Json(name = "X-ND-MobileToken") val token: String,
)
