/*
 * Sign-up result holding a string token and a Profile; the adapter requires both.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Profile

@JsonClass(generateAdapter = true)
class SignUpWrapper(@Json(name = "X-ND-MobileToken") val token: String,
                    @Json(name = "user") val user: Profile)
