/*
 * Holds one user entry from a search result, read from snake_case JSON keys by a generated Moshi
 * adapter. Most fields fall back to defaults when their key is missing. isFavorite, matchStatus,
 * isHighlighted and isBlocked are mutable, so they can change after parsing.
 */
package com.jalriza.talvilio.data.profile.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.architecture.network.adapter.BooleanFallbackOnNull
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.PhotoCountDetails
import soltalia.android.ui.data.profile.ProfilePhoto
import soltalia.android.ui.data.profile.attributes.SexualOrientation

/**
 * The generated adapter uses a constructor default only when its key is absent. A payload without
 * age yields 18, and one without gender yields Gender.COUPLE. An explicit null for a non-nullable
 * property such as username fails parsing.
 */
@JsonClass(generateAdapter = true)
class SearchResultsItem(
    @Json(name = "user_id")
    val userId: Int,
    @Json(name = "username")
    val username: String = "",
    @Json(name = "encoded_username")
    val encodedUsername: String = "",
    @Json(name = "sexual_orientation")
    val sexualOrientation: SexualOrientation? = null,
    @Json(name = "user_partner_sexual_orientation")
    val userPartnerSexualOrientation: SexualOrientation? = null,
    @Json(name = "looking_for")
    val lookingFor: List<LookingFor>? = null,
    @Json(name = "age")
    val age: Int = 18,
    @Json(name = "user_partner_age")
    val userPartnerAge: Int? = null,
    @BooleanFallbackOnNull
    @Json(name = "is_favorite")
    var isFavorite: Boolean? = false,
    @Json(name = "is_new_visit")
    val isNewVisit: Boolean = false,
    @Json(name = "is_online")
    val onlineStatus: Int = 0,
    @Json(name = "profile_photo")
    val profilePhoto: ProfilePhoto? = null,
    @Json(name = "gender")
    val gender: Gender = Gender.COUPLE,
    @Json(name = "friends_status")
    var matchStatus: MatchStatus = MatchStatus.NO_RELATION,
    @Json(name = "photo_count_details")
    val photoCountDetails: PhotoCountDetails? = null,
    @Json(name = "measuring_system")
    val measuringSystem: Int = 0,
    @Json(name = "is_new_member")
    val isNewMember: Boolean = false,
    @Json(name = "is_private_photo_display")
    val isDisplayZensaZa: Boolean? = false,
    @Json(name = "interested_in_formatted")
    val interestedInFormatted: Map<String, String> = mapOf(),
    @Json(name = "interested_in")
    val interestedIn: List<String>? = null,
) {
    // Declared outside the constructor, so it starts false on each new item and has no @Json name.
    var isHighlighted = false

    /** Set from the `isBlocked` key the adapter reads and writes; false when absent. */
    var isBlocked = false
}
