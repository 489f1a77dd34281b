/*
 * Groups the existence results for email and username; each defaults to an Exist with code 0.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExistWrapper(
                   @Json(name = "email") val emailExist: Exist = Exist(),
                   @Json(name = "username") val usernameExist: Exist = Exist())
