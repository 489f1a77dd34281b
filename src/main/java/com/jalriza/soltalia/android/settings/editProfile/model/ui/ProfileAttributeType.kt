/*
 * Describes each editable profile attribute by the string resource for its title and the kind of
 * input it takes. BIRTHDAY is the only ACTION entry, LANGUAGE the only MULTIPLE_SELECTION one, and
 * every other entry uses SINGLE_SELECTION.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

import androidx.annotation.StringRes
import com.openrelationship.main.R

enum class ProfileAttributeType(
    @StringRes val title: Int,
    val inputType: ProfileAttributeInputType
) {
    BIRTHDAY(R.string.edit_profile_birthday, ProfileAttributeInputType.ACTION),
    HEIGHT(R.string.edit_profile_height, ProfileAttributeInputType.SINGLE_SELECTION),
    BODY_TYPE(R.string.edit_profile_body_type, ProfileAttributeInputType.SINGLE_SELECTION),
    HAIR_COLOR(R.string.edit_profile_hair_color, ProfileAttributeInputType.SINGLE_SELECTION),
    EYE_COLOR(R.string.edit_profile_eye_color, ProfileAttributeInputType.SINGLE_SELECTION),
    ETHNICITY(R.string.edit_profile_ethnicity, ProfileAttributeInputType.SINGLE_SELECTION),
    RELATIONSHIP_STATUS(R.string.edit_profile_relationship_status, ProfileAttributeInputType.SINGLE_SELECTION),
    ZODIAC(R.string.edit_profile_zodiac_sign, ProfileAttributeInputType.SINGLE_SELECTION),
    LANGUAGE(R.string.edit_profile_language_spoken, ProfileAttributeInputType.MULTIPLE_SELECTION);

    /**
     * True only for ACTION types, which here means only BIRTHDAY; all selection types, single or
     * multiple, give false.
     */
    val hasSingleValue get() = this.inputType == ProfileAttributeInputType.ACTION
}
