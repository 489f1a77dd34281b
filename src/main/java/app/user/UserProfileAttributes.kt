/*
 * Collects optional profile attributes; every field is nullable and defaults to null, so an
 * attribute that was never set stays apart from any real value.
 */
package app.user

import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.Zodiac

/**
 * Height is kept as a String, not a number, and an unset languages list is null rather than empty.
 */
data class UserProfileAttributes(
    val bodyType: BodyType? = null,
    val height: String? = null,
    val eyeColor: EyeColor? = null,
    val hairColor: HairColor? = null,
    val languages: List<Language>? = null,
    val ethnicity: Ethnicity? = null,
    val zodiac: Zodiac? = null
)
