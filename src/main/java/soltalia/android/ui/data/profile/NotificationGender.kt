/*
 * Gender used in notifications, mapped to an avatar drawable and a pronoun string. The JSON names
 * are capitalised words that differ from the constant names, and the enum is annotated with
 * FallbackEnum naming COUPLE.
 */
package soltalia.android.ui.data.profile

import com.openrelationship.main.R
import com.squareup.moshi.Json

import fallback.EnumFallback as FallbackEnum

@FallbackEnum(name = "COUPLE")
enum class NotificationGender(
    val avatarRes: Int,
    val pronounsRes: Int
) {
    @Json(name = "Female")
    FEMALE(
        avatarRes = R.drawable.ic_female_avatar,
        pronounsRes = R.string.gender_pronouns_she
    ),

    @Json(name = "Male")
    MALE(
        avatarRes = R.drawable.ic_male_avatar,
        pronounsRes = R.string.gender_pronouns_he
    ),

    @Json(name = "Couple")
    COUPLE(
        avatarRes = R.drawable.ic_couple_avatar,
        pronounsRes = R.string.gender_pronouns_they
    ),

    /**
     * TRANS shares the they pronoun with COUPLE but has its own avatar.
     */
    @Json(name = "Trans")
    TRANS(
        avatarRes = R.drawable.it_a_match_trans_avatar,
        pronounsRes = R.string.gender_pronouns_they
    );
}
