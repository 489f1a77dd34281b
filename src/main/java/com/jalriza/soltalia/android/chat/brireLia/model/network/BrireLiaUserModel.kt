package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor

/**
 * Inbox Response model
 */
@JsonClass(generateAdapter = true)
data class BrireLiaUserModel(

    @Json(name = "user_id")
    val userId: Int = 0,

    @Json(name = "username")
    val username: String = "",

    @Json(name = "gender")
    val gender: Gender = Gender.COUPLE,

    @Json(name = "profileSquare500")
    val profileSquare500: String? = null,

    @Json(name = "is_online")
    val isOnline: Int = 0,

    @Json(name = "full_location")
    val fullLocation: String = "",

    @Json(name = "looking_for")
    val lookingFor: List<LookingFor>? = null,

    @Json(name = "is_blocked")
    val isBlocked: Boolean = false,

    @Json(name = "is_deleted")
    val isDeleted: Boolean = false



)
