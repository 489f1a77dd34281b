/*
 * Maps each member gender to a numeric id, a one-letter JSON code, and the string and drawable
 * resources used to display it. It also offers lookup by id and simple identity checks.
 */
package soltalia.android.ui.data.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.openrelationship.main.R
import com.squareup.moshi.Json
import fallback.EnumFallback as ValueName

@ValueName(name = "COUPLE")
enum class Gender(
    val id: Int,
    @StringRes val genderRes: Int,
    @StringRes val memberTypeRes: Int,
    @DrawableRes val avatarRes: Int,
    @DrawableRes val itsAMatchAvatarRes: Int,
    @DrawableRes val icon: Int,
    @StringRes val pronounsRes: Int,
) {
    /**
     * Ids do not follow declaration order: FEMALE is 2 and MALE is 1, so an entry's ordinal and id
     * differ.
     */
    @Json(name = "F")
    FEMALE(2, R.string.gender_female, R.string.member_type_woman,
        R.drawable.ic_female_avatar, R.drawable.it_a_match_female_avatar,
        R.drawable.ic_gender_female, R.string.gender_pronouns_she),

    @Json(name = "M")
    MALE(1, R.string.gender_male, R.string.member_type_man,
        R.drawable.ic_male_avatar, R.drawable.it_a_match_male_avatar,
        R.drawable.ic_gender_male, R.string.gender_pronouns_he),

    @Json(name = "C")
    COUPLE(3, R.string.gender_couple, R.string.member_type_couple,
        R.drawable.ic_couple_avatar, R.drawable.it_a_match_couple_avatar,
        R.drawable.ic_gender_couple, R.string.gender_pronouns_they),

    /**
     * TRANS is written as "N" in JSON and shares the pronoun string used by COUPLE.
     */
    @Json(name = "N")
    TRANS(4, R.string.gender_trans, R.string.member_type_trans,
        R.drawable.ic_trans_avatar, R.drawable.it_a_match_trans_avatar,
        R.drawable.ic_gender_trans, R.string.gender_pronouns_they),
    ;

    fun isCouple() = this == COUPLE
    fun isFemale() = this == FEMALE
    fun isTrans() = this == TRANS

    companion object {
        /**
         * Any id without a match falls back to COUPLE; for example, fromId(0) and fromId(7) both
         * return COUPLE.
         */
        fun fromId(id: Int) = values().find { it.id == id } ?: COUPLE
    }
}
