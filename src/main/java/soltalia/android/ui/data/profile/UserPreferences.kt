/*
 * Two nullable Int values under snake_case keys: an absent key gives 0, while an explicit JSON
 * null gives null.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPreferences(

    @Json(name = "is_social_login")
    val isSocialLogin: Int? = 0,

    @Json(name = "phone_verification_status")
    val phoneVerificationCode: Int? = 0

)
