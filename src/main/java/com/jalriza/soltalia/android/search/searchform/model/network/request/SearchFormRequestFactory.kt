/*
 * Turns the orientation picked in the search form into the numeric code string a request sends.
 * toOrientationCode takes the localized option list and the selected index for one of five groups
 * from search.lookingFor and reads the chosen label. localizedToCode then compares that label with
 * string resources fetched through resourceProvider: straight gives "1", bisexual "2", lesbian or
 * gay "3" and bicurious "4". Any other label, or no label, gives "".
 */
package com.jalriza.soltalia.android.search.searchform.model.network.request

import com.jalriza.soltalia.android.search.searchform.model.ui.SearchVisual
import com.openrelationship.main.R
import soltalia.android.architecture.helpers.ResourceHelper

class SearchFormRequestFactory(val resourceProvider: ResourceHelper) {

    fun toOrientationCode(search: SearchVisual, orientation: SexualOrientation): String {
        // Only the second and third components of lookingFor are used: the option texts and the
        // selected indices.
        val (_, orientationText, orientationSelected) = search.lookingFor

        // Couples use two lists: COUPLE_MAN reads the man's list with coupleMale, COUPLE_WOMAN
        // the woman's list with coupleFemale.
        val (localizedText, selectedIndex) = when (orientation) {
            SexualOrientation.COUPLE_MAN -> Pair(orientationText.coupleSexualOrientation.maleSexualOrientation, orientationSelected.coupleMale)
            SexualOrientation.COUPLE_WOMAN -> Pair(orientationText.coupleSexualOrientation.femaleSexualOrientation, orientationSelected.coupleFemale)
            SexualOrientation.MAN -> Pair(orientationText.maleSexualOrientation, orientationSelected.male)
            SexualOrientation.WOMAN -> Pair(orientationText.femaleSexualOrientation, orientationSelected.female)
            SexualOrientation.TRANS -> Pair(orientationText.transSexualOrientation, orientationSelected.trans)
        }

        // getOrNull yields null for an index outside the list, such as -1 or an index equal to its
        // size, and such a null ends as "".
        val currentSelectedText = localizedText.getOrNull(selectedIndex)
        return localizedToCode(currentSelectedText)
    }

    /**
     * The branches are checked in order, with one getString call each, until a label matches.
     */
    fun localizedToCode(localizedSexualOrientation: String?): String =
        when (localizedSexualOrientation) {
            resourceProvider.getString(R.string.sexual_orientation_straight) -> "1"
            resourceProvider.getString(R.string.sexual_orientation_bisexual) -> "2"
            resourceProvider.getString(R.string.sexual_orientation_lesbian),
            resourceProvider.getString(R.string.sexual_orientation_gay) -> "3"
            resourceProvider.getString(R.string.sexual_orientation_bicurious) -> "4"
            else -> ""
        }

    /**
     * The when in toOrientationCode covers every constant, so a new constant needs its own branch
     * there.
     */
    enum class SexualOrientation {
        COUPLE_MAN,
        COUPLE_WOMAN,
        MAN,
        WOMAN,
        TRANS,
    }
}
