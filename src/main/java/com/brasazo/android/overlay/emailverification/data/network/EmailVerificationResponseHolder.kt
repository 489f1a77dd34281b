/*
 * Top-level body with a required code and message, plus a nested response that may be absent.
 */
package com.brasazo.android.overlay.emailverification.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmailVerificationResponseHolder(
    @Json(name = "code") val code: Int,
    val message: String,
    val response: EmailVerificationResponse?
)
