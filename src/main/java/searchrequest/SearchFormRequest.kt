/*
 * Computes attributes once, keeping the checked flags in couples, man, woman, trans order. Each
 * flag maps by reflection to its Gender constant's @Json name, so man plus trans give MALE's code
 * then TRANS's. A constant without @Json throws.
 */
package searchrequest

import com.squareup.moshi.Json
import soltalia.android.ui.data.profile.Gender

/**
 * The member types a search looks for; [attributes] are their gender codes, the values the search
 * form posts as `looking_for_gender[]`.
 */
class SearchFormRequest(
    couples: Boolean,
    man: Boolean,
    woman: Boolean,
    trans: Boolean,
) {
    val attributes: List<String> =
        listOf(couples to Gender.COUPLE, man to Gender.MALE, woman to Gender.FEMALE, trans to Gender.TRANS)
            .filter { it.first }
            // The code is the name the gender's JSON form takes.
            .map { (_, gender) -> Gender::class.java.getField(gender.name).getAnnotation(Json::class.java)!!.name }
}
