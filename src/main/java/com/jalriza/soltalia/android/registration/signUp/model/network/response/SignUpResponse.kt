/*
 * Top-level sign-up reply: a required code and message, and an optional wrapper read from the
 * "response" key.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SignUpResponse(@Json(name = "code") val code: Int,
                     @Json(name = "message") val message: String,
                     @Json(name = "response") val signUpWrapper: SignUpWrapper?)
