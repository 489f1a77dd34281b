/*
 * Wrapper whose only field is the error object under the JSON key error.
 */
package com.brasazo.android.overlay.emailverification.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmailVerificationResponse(
    @Json(name = "error") val error: EmailVerificationError
)
