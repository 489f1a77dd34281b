/*
 * Pairs the Exist results for the email and username keys. Each one defaults to a new Exist() when
 * its key is absent.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExistWrapper(

    @Json(name = "email")
    val emailExist: Exist = Exist(),

    @Json(name = "username")
    val usernameExist: Exist = Exist()
)
