/*
 * Sexual orientation choices, each carrying a numeric id, a string resource and an uppercase value
 * equal to its @Json name. EnumFallback names STRAIGHT. The items factory reads isGay to show GAY
 * as LESBIAN for female members.
 */
package soltalia.android.ui.data.profile.attributes

import com.openrelationship.main.R
import com.squareup.moshi.Json
import fallback.EnumFallback

@EnumFallback(name = "STRAIGHT")
enum class SexualOrientation(val id: Int) : ProfileAttribute {

    @Json(name = "STRAIGHT")
    STRAIGHT(1) {
        override val stringRes: Int
            get() = R.string.sexual_orientation_straight

        override val value: String
            get() = "STRAIGHT"
    },

    @Json(name = "BISEXUAL")
    BISEXUAL(2) {
        override val stringRes: Int
            get() = R.string.sexual_orientation_bisexual

        override val value: String
            get() = "BISEXUAL"
    },

    /**
     * The ids do not follow declaration order: BICURIOUS is 4 while GAY, declared after it, is 3,
     * so ordinal and id differ.
     */
    @Json(name = "BICURIOUS")
    BICURIOUS(4) {
        override val stringRes: Int
            get() = R.string.sexual_orientation_bicurious

        override val value: String
            get() = "BICURIOUS"
    },

    @Json(name = "GAY")
    GAY(3) {
        override val stringRes: Int
            get() = R.string.sexual_orientation_gay

        override val value: String
            get() = "GAY"
    },

    @Json(name = "LESBIAN")
    LESBIAN(5) {
        override val stringRes: Int
            get() = R.string.sexual_orientation_lesbian

        override val value: String
            get() = "LESBIAN"
    };

    abstract val value: String

    /**
     * True only for GAY. LESBIAN and the others return false.
     */
    val isGay: Boolean
        get() = this == GAY
}
