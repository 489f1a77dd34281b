/*
 * Hair color choices for a profile, with a string resource and a lowercase value per constant,
 * each value equal to the @Json name. EnumFallback names OTHER.
 */
package soltalia.android.ui.data.profile.attributes

import com.openrelationship.main.R
import com.squareup.moshi.Json
import fallback.EnumFallback

@EnumFallback(name = "OTHER")
enum class HairColor: ProfileAttribute {

    @Json(name = "blonde")
    BLONDE {
        override val stringRes: Int
            get() = R.string.hair_color_blonde

        override val value: String
            get() = "blonde"
    },

    @Json(name = "red")
    RED {
        override val stringRes: Int
            get() = R.string.hair_color_red

        override val value: String
            get() = "red"
    },

    @Json(name = "brunette")
    BRUNETTE {
        override val stringRes: Int
            get() = R.string.hair_color_brunette

        override val value: String
            get() = "brunette"
    },

    /**
     * HairColor.GREY and EyeColor.GREY share the value grey but point to different string
     * resources.
     */
    @Json(name = "grey")
    GREY {
        override val stringRes: Int
            get() = R.string.hair_color_grey

        override val value: String
            get() = "grey"
    },

    @Json(name = "other")
    OTHER {
        override val stringRes: Int
            get() = R.string.hair_color_other

        override val value: String
            get() = "other"
    };

    /**
     * Supplied by every constant, since no default exists at the enum level.
     */
    abstract val value: String
}
