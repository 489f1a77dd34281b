/*
 * Builds labeled profile attribute items for display from languages, height and sexual
 * orientation. Each builder returns null when its input is missing, meaning null, or empty for
 * lists and strings, so callers can skip absent attributes. The instance methods delegate or use
 * the injected ResourceHelper, while the height and orientation builders live in the companion and
 * need no instance.
 */
package soltalia.android.ui.data.profile.attributes

import com.openrelationship.main.R
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.extensions.DisplayText
import units.formatHeight

class ProfileAttributesItemsFactory(
    val resourceProvider: ResourceHelper
) {

    fun createLanguageItem(languages: List<Language>?): ProfileAttributeItem? {
        if (languages.isNullOrEmpty()) {
            return null
        }

        // One language uses the singular label. Two or more, e.g. [ENGLISH, FRENCH], use the
        // plural label, with their resolved strings joined by a comma and a space.
        return ProfileAttributeItem(
            R.string.speed_match_language.takeIf { languages.size == 1 }
                ?: R.string.speed_match_languages,
            DisplayText.LiteralString(languages.joinToString(", ") { resourceProvider.getString(it.stringRes) })
        )
    }

    fun createLanguagesAttribute(languages: List<Language>?) = createLanguageItem(languages)

    /**
     * isUsMetrics is passed unchanged as isMetric.
     */
    fun createHeightAttribute(heightInCm: String?, isUsMetrics: Boolean) = createHeightItem(heightInCm, isUsMetrics)

    fun createSexualOrientationAttribute(profileSexualOrientation: SexualOrientation?, memberType: Gender) =
        createOrientationItem(profileSexualOrientation, memberType)

    companion object {

        fun createHeightItem(height: String?, isMetric: Boolean): ProfileAttributeItem? {
            if (height.isNullOrEmpty()) {
                return null
            }

            // The suffix cm is appended only when isMetric is true. Otherwise the formatted height
            // is followed by an empty suffix.
            return ProfileAttributeItem(
                R.string.speed_match_height,
                DisplayText.LiteralString("${height.formatHeight(isMetric)} ${"cm".takeIf { isMetric } ?: ""}")
            )
        }

        fun createOrientationItem(
            orientation: SexualOrientation?,
            gender: Gender
        ): ProfileAttributeItem? {
            val attr = orientation ?: return null
            // A GAY orientation on a female gender is shown as LESBIAN. Every other pair shows the
            // given orientation unchanged.
            val sexOrientation =
                SexualOrientation.LESBIAN.takeIf { gender.isFemale() && orientation.isGay } ?: attr

            return ProfileAttributeItem(
                R.string.speed_match_sexusal_orientation,
                DisplayText.ResourceString(sexOrientation.stringRes)
            )
        }

    }
}
