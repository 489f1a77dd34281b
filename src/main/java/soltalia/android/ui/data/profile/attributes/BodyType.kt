/*
 * Body type choices for a profile, each pairing a display string resource with a value string
 * equal to its @Json name. The EnumFallback annotation names AVERAGE.
 */
package soltalia.android.ui.data.profile.attributes

import com.openrelationship.main.R
import com.squareup.moshi.Json
import fallback.EnumFallback

@EnumFallback(name = "AVERAGE")
enum class BodyType : ProfileAttribute {

    @Json(name = "curvy")
    CURVY {
        override val stringRes: Int
            get() = R.string.body_type_curvy

        override val value: String
            get() = "curvy"
    },

    @Json(name = "athletic")
    ATHLETIC {
        override val stringRes: Int
            get() = R.string.body_type_athletic

        override val value: String
            get() = "athletic"
    },

    @Json(name = "average")
    AVERAGE {
        override val stringRes: Int
            get() = R.string.body_type_average

        override val value: String
            get() = "average"
    },

    /**
     * The slash is part of both the JSON name and the value, so the two must be kept identical
     * when edited.
     */
    @Json(name = "slim/slender")
    SLIM_SLENDER {
        override val stringRes: Int
            get() = R.string.body_type_slim_slender

        override val value: String
            get() = "slim/slender"
    };

    abstract val value: String
}
