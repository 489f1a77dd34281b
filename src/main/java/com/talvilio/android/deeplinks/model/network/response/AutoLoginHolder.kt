/*
 * Moshi model of the auto-login reply: required code and message, with an optional nested
 * Response.
 */
package com.talvilio.android.deeplinks.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoLoginHolder(
    @Json(name = "code")
    val code: Int,
    val message: String,
    val response: Response?
)
