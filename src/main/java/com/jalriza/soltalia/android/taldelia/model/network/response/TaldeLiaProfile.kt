/*
 * Holds one user profile as read from the network, with each property tied to its JSON key by
 * @Json. Every property has a default, so TaldeLiaProfileJsonAdapter can build a profile even when
 * keys are missing.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.attributes.SexualOrientation

/**
 * gender falls back to Gender.COUPLE rather than null, so a profile without that key still reads
 * as COUPLE.
 */
@JsonClass(generateAdapter = true)
data class TaldeLiaProfile(
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "username") val username: String = "",
    @Json(name = "gender") val gender: Gender = Gender.COUPLE,
    @Json(name = "full_location") val fullLocation: String = "",
    @Json(name = "is_online") val isOnline: Int = 0,
    @Json(name = "profile_photo") val profilePhoto: String? = null,
    @Json(name = "photos") val photos: List<TaldeLiaPhoto> = listOf(),
    @Json(name = "friends_status") val matchStatus: MatchStatus = MatchStatus.NO_RELATION,
    @Json(name = "looking_for") val lookingFor: List<LookingFor>? = null,
    @Json(name = "age") val age: Int = 0,
    @Json(name = "sexual_orientation") val sexualOrientation: SexualOrientation? = null,
    @Json(name = "is_private_photo_display") val isZensaZaDisplay: Boolean = false
)
