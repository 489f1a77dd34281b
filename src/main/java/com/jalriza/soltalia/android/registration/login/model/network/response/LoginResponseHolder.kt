/*
 * Wraps a login reply: status code, message and the nested LoginResponse, all required by its
 * Moshi adapter.
 */
package com.jalriza.soltalia.android.registration.login.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginResponseHolder(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: LoginResponse
)
