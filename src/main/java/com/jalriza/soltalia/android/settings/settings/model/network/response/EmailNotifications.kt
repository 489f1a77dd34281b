/*
 * Holds the six e-mail notification flags read from the response's JSON object. Each property is
 * bound to an upper-case JSON key and is read through the Boolean adapter that Moshi has
 * registered for the IntAsBoolean qualifier.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.architecture.network.adapter.IntAsBoolean

/**
 * Every flag defaults to false, so a key missing from the JSON leaves that preference off.
 */
@JsonClass(generateAdapter = true)
class EmailNotifications(

    @Json(name = "RECEIVE_ALL_EMAILS")
    @IntAsBoolean
    val receiveAllEmails: Boolean = false,

    @Json(name = "RECEIVE_FUCK_REQUEST_ACCEPTED")
    @IntAsBoolean
    val receiveMatch: Boolean = false,

    @Json(name = "RECEIVE_NEW_MESSAGE")
    @IntAsBoolean
    val receiveMessage: Boolean = false,

    @Json(name = "RECEIVE_PROFILE_FAVORITE")
    @IntAsBoolean
    val receiveFavorite: Boolean = false,

    @Json(name = "RECEIVE_PHOTO_REQUESTED")
    @IntAsBoolean
    val receivePhotoRequest: Boolean = false,

    @Json(name = "RECEIVE_PHOTO_ACCEPTED")
    @IntAsBoolean
    val receivePhotoShared: Boolean = false

)
