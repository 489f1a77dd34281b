/*
 * Describes one photo from a response: its id, owner, URL, profile flag, review status and decency
 * level, each with a default for an absent key.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.architecture.network.adapter.AnyToBoolean
import soltalia.android.ui.data.profile.Decency
import soltalia.android.ui.data.profile.PhotoUrl
import soltalia.android.ui.data.profile.Status

/**
 * The AnyToBoolean qualifier on profile makes the generated adapter request a Boolean adapter
 * registered for that qualifier.
 */
@JsonClass(generateAdapter = true)
data class Photo(
    @Json(name = "photo_id")
    val photoId: String = "",

    @Json(name = "user_id")
    val userId: Int = 0,

    @Json(name = "url")
    val photoUrl: PhotoUrl = PhotoUrl(),

    @Json(name = "profile")
    @AnyToBoolean
    val profilePhoto: Boolean = false,

    @Json(name = "status")
    val status: Status = Status.APPROVED,

    @Json(name = "decency")
    val decency: Decency = Decency.FAMILY_SAFE
)
