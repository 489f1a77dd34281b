/*
 * Describes one matched user in a page of results. Each property is bound to a snake_case JSON key
 * through its @Json name, and every field has a default, so no key is required.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.match.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Gender

/**
 * Only profilePhoto may be null. The other fields fall back to zero, empty text, COUPLE, 18 or
 * false.
 */
@JsonClass(generateAdapter = true)
data class MatchInteraction(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "username")
    val username: String = "",
    @Json(name = "profile_photo")
    val profilePhoto: String? = null,
    @Json(name = "full_location")
    val fullLocation: String = "",
    @Json(name = "gender")
    val gender: Gender = Gender.COUPLE,
    @Json(name = "age")
    val age: Int = 18,
    @Json(name = "user_partner_age")
    val partnerAge: Int = 18,
    @Json(name = "time_ago")
    val timeAgo: String = "",
    @Json(name = "is_new")
    val isNew: Boolean = false,
    @Json(name = "is_new_visit")
    val isNewVisit: Boolean = false
)
