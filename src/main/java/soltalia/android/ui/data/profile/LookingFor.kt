/*
 * Partner types a member is looking for, each with a string resource, its wire value and a display
 * order, annotated with FallbackEnum naming COUPLES.
 */
package soltalia.android.ui.data.profile

import com.openrelationship.main.R
import com.squareup.moshi.Json

import fallback.EnumFallback as FallbackEnum

@FallbackEnum(name = "COUPLES")
enum class LookingFor(
    val stringRes: Int,
    val value: String,
    val order: Int
) {
    /**
     * order does not follow declaration order, so sort by order and not by ordinal.
     */
    @Json(name = "women")
    WOMEN(R.string.looking_for_women, "women", order = 2),

    @Json(name = "men")
    MEN(R.string.looking_for_men, "men", order = 3),

    @Json(name = "couples")
    COUPLES(R.string.looking_for_couples, "couples", order = 1),

    @Json(name = "trans")
    TRANS(R.string.looking_for_trans, "trans", order = 4);
}
