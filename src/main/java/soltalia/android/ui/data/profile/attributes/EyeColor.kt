/*
 * Eye color choices for a profile, each mapping to a string resource and a lowercase value equal
 * to its @Json name. EnumFallback names OTHER.
 */
package soltalia.android.ui.data.profile.attributes

import com.openrelationship.main.R
import com.squareup.moshi.Json
import fallback.EnumFallback

@EnumFallback(name = "OTHER")
enum class EyeColor: ProfileAttribute {

    @Json(name = "blue")
    BLUE {
        override val stringRes: Int
            get() = R.string.eye_color_blue

        override val value: String
            get() = "blue"
    },

    @Json(name = "brown")
    BROWN {
        override val stringRes: Int
            get() = R.string.eye_color_brown

        override val value: String
            get() = "brown"
    },

    @Json(name = "hazel")
    HAZEL {
        override val stringRes: Int
            get() = R.string.eye_color_hazel

        override val value: String
            get() = "hazel"
    },

    @Json(name = "green")
    GREEN {
        override val stringRes: Int
            get() = R.string.eye_color_green

        override val value: String
            get() = "green"
    },

    /**
     * Spelled grey in the JSON name, the value and the resource name alike.
     */
    @Json(name = "grey")
    GREY {
        override val stringRes: Int
            get() = R.string.eye_color_grey

        override val value: String
            get() = "grey"
    },

    /**
     * OTHER is the EnumFallback target and has its own string resource rather than reusing another
     * color's.
     */
    @Json(name = "other")
    OTHER {
        override val stringRes: Int
            get() = R.string.eye_color_other

        override val value: String
            get() = "other"
    };

    abstract val value: String
}
