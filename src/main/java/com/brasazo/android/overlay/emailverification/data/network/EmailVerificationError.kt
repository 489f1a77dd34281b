/*
 * Error body with a numeric code and a message, both read from same-named JSON keys.
 */
package com.brasazo.android.overlay.emailverification.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmailVerificationError(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String
)
