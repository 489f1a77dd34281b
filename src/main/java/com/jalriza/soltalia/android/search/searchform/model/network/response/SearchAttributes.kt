/*
 * Moshi model for search-form attributes: wanted genders, orientation strings per group, location,
 * user name, age range and photo flag. When their keys are absent, the orientation and with_photo
 * strings default to empty, the location and name fields to null, and the ages to 18 and 80. The
 * companion's toIntOrZero turns such strings into Int and maps null or empty to 0.
 */
package com.jalriza.soltalia.android.search.searchform.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Gender

@JsonClass(generateAdapter = true)
data class SearchAttributes(
    @Json(name = "looking_for_gender")
    val lookingForGender: List<Gender>?,
    @Json(name = "user_partner_sexual_orientation_c")
    val soCoupleMale: String? = "",
    @Json(name = "sexual_orientation_c")
    val soCoupleFemale: String? = "",
    @Json(name = "sexual_orientation_m")
    val soMale: String? = "",
    @Json(name = "sexual_orientation_f")
    val soFemale: String? = "",
    @Json(name = "sexual_orientation_n")
    val soTrans: String? = "",
    @Json(name = "longitude")
    val longitude: String? = null,
    @Json(name = "latitude")
    val latitude: String? = null,
    @Json(name = "display_name")
    val cityDisplayName: String? = null,
    @Json(name = "city_name")
    val cityName: String? = null,
    @Json(name = "username")
    val userName: String? = null,
    @Json(name = "country_code")
    val countryCode: String? = null,
    @Json(name = "age_from")
    val ageFrom: Int = 18,
    @Json(name = "age_to")
    val ageTo: Int = 80,
    @Json(name = "with_photo")
    val withPhoto: String? = "",
) {
    companion object {
        /**
         * Any other text that is not an integer, such as "abc" or " 12", makes toInt throw
         * NumberFormatException.
         */
        fun String?.toIntOrZero(): Int = when {
            // This keeps an absent value like the default "" from throwing and gives 0 instead.
            this.isNullOrEmpty() -> 0
            else -> this.toInt()
        }

        /** The same, called as `SearchAttributes.toIntOrZero(value)`. */
        @JvmName("toIntOrZeroOf")
        fun toIntOrZero(value: String?): Int = value.toIntOrZero()
    }
}
