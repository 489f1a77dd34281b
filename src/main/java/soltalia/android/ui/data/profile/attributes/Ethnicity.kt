/*
 * Ethnicity choices for a profile. Each constant returns its own string resource and a lowercase
 * value identical to its @Json name, and the EnumFallback annotation names MIXED.
 */
package soltalia.android.ui.data.profile.attributes

import com.openrelationship.main.R
import com.squareup.moshi.Json
import fallback.EnumFallback

@EnumFallback(name = "MIXED")
enum class Ethnicity: ProfileAttribute {

    @Json(name = "asian")
    ASIAN {
        override val stringRes: Int
            get() = R.string.ethnicity_asian

        override val value: String
            get() = "asian"
    },

    @Json(name = "black")
    BLACK {
        override val stringRes: Int
            get() = R.string.ethnicity_black

        override val value: String
            get() = "black"
    },

    @Json(name = "caucasian")
    CAUCASIAN {
        override val stringRes: Int
            get() = R.string.ethnicity_caucasian

        override val value: String
            get() = "caucasian"
    },

    @Json(name = "hispanic")
    HISPANIC {
        override val stringRes: Int
            get() = R.string.ethnicity_hispanic

        override val value: String
            get() = "hispanic"
    },

    @Json(name = "indian")
    INDIAN {
        override val stringRes: Int
            get() = R.string.ethnicity_indian

        override val value: String
            get() = "indian"
    },

    /**
     * MIXED is the constant named by EnumFallback above, so renaming it requires updating that
     * annotation too.
     */
    @Json(name = "mixed")
    MIXED {
        override val stringRes: Int
            get() = R.string.ethnicity_mixed

        override val value: String
            get() = "mixed"
    };

    abstract val value: String
}
