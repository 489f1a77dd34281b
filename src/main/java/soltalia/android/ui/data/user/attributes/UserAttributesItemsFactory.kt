/*
 * Builds label/value attributes for a user's languages, height and sexual orientation; each
 * builder returns null when there is no data to show. Only the language builder turns resources
 * into text, through the injected ResourceHelper. The height and orientation builders live in the
 * companion and need no instance.
 */
package soltalia.android.ui.data.user.attributes

import com.openrelationship.main.R
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import soltalia.android.ui.extensions.DisplayText
import units.formatHeight as convertHeight

class UserAttributesItemsFactory(val resourceProvider: ResourceHelper) {

    /**
     * A null or empty list gives null. One language uses the singular label; for example two
     * languages give the plural label and text "A, B", built from each language's resolved name.
     */
    fun getLanguageAttribute(languages: List<Language>?): UserAttribute? {
        return languages?.run {
            if (this.isNotEmpty())
                UserAttribute(
                    if (this.size == 1)
                        R.string.speed_match_language
                    else
                        R.string.speed_match_languages,
                    DisplayText.LiteralString(joinToString(", ") {
                        resourceProvider.getString(it.stringRes)
                    })
                )
            else
                null
        }
    }

    /**
     * Gives the same result as getLanguageAttribute.
     */
    fun createLanguageAttribute(languages: List<Language>?) = getLanguageAttribute(languages)

    companion object {
        // A null or empty input gives null. Otherwise the text is the converted height, a space,
        // and then "cm" when inFeet is true or nothing when it is false.
        fun createHeightAttribute(heightInput: String?, inFeet: Boolean): UserAttribute? {
            return heightInput?.run {
                if (this.isNotEmpty())
                    UserAttribute(
                        R.string.speed_match_height,
                        DisplayText.LiteralString("${heightInput.convertHeight(inFeet)} ${if (inFeet) "cm" else ""}")
                    )
                else
                    null
            }
        }

        // A null orientation gives null. When userGender.isFemale() and isGay are both true, the
        // value shows LESBIAN's label; otherwise it shows the orientation's own label, left as a
        // resource to resolve later.
        fun createSexualOrientationAttribute(sexualOrientation: SexualOrientation?, userGender: Gender): UserAttribute? {
            return sexualOrientation?.run {
                UserAttribute(
                    R.string.speed_match_sexusal_orientation,
                    DisplayText.ResourceString(
                        if (userGender.isFemale() && this.isGay)
                            SexualOrientation.LESBIAN.stringRes
                        else
                            this.stringRes
                    )
                )
            }
        }
    }
}
