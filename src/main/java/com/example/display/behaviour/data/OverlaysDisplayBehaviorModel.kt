/*
 * Holds the profile facts read from the overlay display JSON. Every property has a default, so an
 * absent key yields COUPLE for gender, an empty PhotoCountDetails, an empty profile text list, and
 * null for both zodiac signs and the interests. The adapter in the next file decides when those
 * defaults apply.
 */
package com.example.display.behaviour.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.architecture.network.adapter.SingleToArray
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.PhotoCountDetails
import soltalia.android.ui.data.profile.ProfileDetails
import soltalia.android.ui.data.profile.attributes.Zodiac

@JsonClass(generateAdapter = true)
data class OverlaysDisplayBehaviorModel(
    @Json(name = "gender")
    val gender: Gender = Gender.COUPLE,
    @Json(name = "photo_count_details")
    val photoCountDetails: PhotoCountDetails? = PhotoCountDetails(),
    @Json(name = "profile_texts")
    @SingleToArray
    val profileDetails: List<ProfileDetails> = emptyList(),
    @Json (name ="zodiac")
    val zodiac:Zodiac? = null,
    @Json (name ="zodiac_partner")
    val zodiacPartner:Zodiac? = null,
    @Json(name = "interested_in")
    val interestedIn: List<String>? = null
)
