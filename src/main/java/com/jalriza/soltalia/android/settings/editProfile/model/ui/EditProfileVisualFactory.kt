/*
 * Builds text and numbers for the edit-profile screen from resources held by ResourceHelper. It
 * formats the looking-for summary, counts remaining bio characters, and finds an orientation's
 * position in a list.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

import com.openrelationship.main.R
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import java.util.ArrayList

class EditProfileVisualFactory(private val resources: ResourceHelper) {
    /**
     * Each entry's string is joined with " / ", so two entries that resolve to "A" and "B" give "A
     * / B". A null list gives an empty string, which still fills the template's second slot.
     */
    fun getLookingForDescription(gender: Gender, lookingForList: List<LookingFor>?): String {
        val wantedProfileTypes = lookingForList?.joinToString(" / ") {
            resources.getString(it.stringRes)
        } ?: ""
        return resources.getStringWithTwoArgs(
            R.string.edit_profile_looking_for,
            resources.getString(gender.memberTypeRes),
            wantedProfileTypes
        )
    }

    /**
     * The result is negative once the bio is longer than the limit: a limit of 500 and a
     * 520-character bio give -20.
     */
    fun getRemainingCharacters(bio: String): Int {
        val maxCharacters = resources.getInt(R.integer.personal_details_max_characters)
        val numberOfTypedCharacters = bio.length
        return maxCharacters - numberOfTypedCharacters
    }

    companion object{
        /**
         * Entries are matched by value rather than identity, and the first match wins. A null
         * selection matches only an entry whose value is null; with no match the result is -1.
         */
        fun indexOfOrientation(orientationsList: ArrayList<SexualOrientation>, selectedOrientation: SexualOrientation?): Int {
            orientationsList.forEachIndexed { index, sexualOrientation ->
                if (sexualOrientation.value == selectedOrientation?.value) return index
            }
            return -1
        }
    }
}
