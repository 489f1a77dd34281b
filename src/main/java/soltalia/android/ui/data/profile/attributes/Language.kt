/*
 * Spoken language choices for a profile. Each constant supplies a string resource and a lowercase
 * value identical to its @Json name, and EnumFallback names OTHER. ProfileAttributesItemsFactory
 * resolves these string resources and joins them into one comma-separated line for display.
 */
package soltalia.android.ui.data.profile.attributes

import com.openrelationship.main.R
import com.squareup.moshi.Json
import fallback.EnumFallback

@EnumFallback(name = "OTHER")
enum class Language : ProfileAttribute {

    /**
     * Declaration order is the order the enum's entries are listed in, not the order a profile
     * lists its languages. The factory keeps the list order it is given.
     */
    @Json(name = "english")
    ENGLISH {
        override val stringRes: Int
            get() = R.string.language_english

        override val value: String
            get() = "english"
    },

    @Json(name = "french")
    FRENCH {
        override val stringRes: Int
            get() = R.string.language_french

        override val value: String
            get() = "french"
    },

    @Json(name = "german")
    GERMAN {
        override val stringRes: Int
            get() = R.string.language_german

        override val value: String
            get() = "german"
    },

    @Json(name = "italian")
    ITALIAN {
        override val stringRes: Int
            get() = R.string.language_italian

        override val value: String
            get() = "italian"
    },

    @Json(name = "spanish")
    SPANISH {
        override val stringRes: Int
            get() = R.string.language_spanish

        override val value: String
            get() = "spanish"
    },

    @Json(name = "portuguese")
    PORTUGUESE {
        override val stringRes: Int
            get() = R.string.language_portuguese

        override val value: String
            get() = "portuguese"
    },

    @Json(name = "swedish")
    SWEDISH {
        override val stringRes: Int
            get() = R.string.language_swedish

        override val value: String
            get() = "swedish"
    },

    @Json(name = "dutch")
    DUTCH {
        override val stringRes: Int
            get() = R.string.language_dutch

        override val value: String
            get() = "dutch"
    },

    @Json(name = "arabic")
    ARABIC {
        override val stringRes: Int
            get() = R.string.language_arabic

        override val value: String
            get() = "arabic"
    },

    @Json(name = "korean")
    KOREAN {
        override val stringRes: Int
            get() = R.string.language_korean

        override val value: String
            get() = "korean"
    },

    @Json(name = "japanese")
    JAPANESE {
        override val stringRes: Int
            get() = R.string.language_japanese

        override val value: String
            get() = "japanese"
    },

    /**
     * Mandarin and Cantonese are distinct constants, each with its own value and string resource.
     */
    @Json(name = "mandarin")
    MANDARIN {
        override val stringRes: Int
            get() = R.string.language_mandarin

        override val value: String
            get() = "mandarin"
    },

    @Json(name = "cantonese")
    CANTONESE {
        override val stringRes: Int
            get() = R.string.language_cantonese

        override val value: String
            get() = "cantonese"
    },

    /**
     * OTHER is the fallback named in EnumFallback and is shown through its own string resource
     * like any other language.
     */
    @Json(name = "other")
    OTHER {
        override val stringRes: Int
            get() = R.string.language_other

        override val value: String
            get() = "other"
    };

    abstract val value: String
}
