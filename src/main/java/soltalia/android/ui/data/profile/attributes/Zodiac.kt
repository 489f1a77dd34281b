/*
 * The twelve zodiac signs in calendar order from ARIES to PISCES, each with a drawable icon, a
 * string resource and an uppercase value equal to its @Json name. The icon is a constructor
 * argument declared on the enum, while stringRes and value are overridden per constant.
 * EnumFallback names ARIES.
 */
package soltalia.android.ui.data.profile.attributes

import com.openrelationship.main.R
import com.squareup.moshi.Json
import fallback.EnumFallback

@EnumFallback(name = "ARIES")
enum class Zodiac(val icon: Int) : ProfileAttribute {

    /**
     * ARIES is both the first constant and the EnumFallback target, so it has ordinal 0.
     */
    @Json(name = "ARIES")
    ARIES(R.drawable.ic_zodiac_aries) {
        override val stringRes: Int
            get() = R.string.zodiac_aries

        override val value: String
            get() = "ARIES"
    },

    @Json(name = "TAURUS")
    TAURUS(R.drawable.ic_zodiac_taurus) {
        override val stringRes: Int
            get() = R.string.zodiac_taurus

        override val value: String
            get() = "TAURUS"
    },

    @Json(name = "GEMINI")
    GEMINI(R.drawable.ic_zodiac_gemini) {
        override val stringRes: Int
            get() = R.string.zodiac_gemini

        override val value: String
            get() = "GEMINI"
    },

    /**
     * CANCER uses ic_zodiac_cancer. The icon reaches callers through the icon property declared on
     * the enum constructor.
     */
    @Json(name = "CANCER")
    CANCER(R.drawable.ic_zodiac_cancer) {
        override val stringRes: Int
            get() = R.string.zodiac_cancer

        override val value: String
            get() = "CANCER"
    },

    @Json(name = "LEO")
    LEO(R.drawable.ic_zodiac_leo) {
        override val stringRes: Int
            get() = R.string.zodiac_leo

        override val value: String
            get() = "LEO"
    },

    @Json(name = "VIRGO")
    VIRGO(R.drawable.ic_zodiac_virgo) {
        override val stringRes: Int
            get() = R.string.zodiac_virgo

        override val value: String
            get() = "VIRGO"
    },

    @Json(name = "LIBRA")
    LIBRA(R.drawable.ic_zodiac_libra) {
        override val stringRes: Int
            get() = R.string.zodiac_libra

        override val value: String
            get() = "LIBRA"
    },

    @Json(name = "SCORPIO")
    SCORPIO(R.drawable.ic_zodiac_scorpio) {
        override val stringRes: Int
            get() = R.string.zodiac_scorpio

        override val value: String
            get() = "SCORPIO"
    },

    /**
     * SAGITTARIUS pairs ic_zodiac_sagittarius with zodiac_sagittarius, and every sign follows this
     * same naming pattern for its icon and string resources.
     */
    @Json(name = "SAGITTARIUS")
    SAGITTARIUS(R.drawable.ic_zodiac_sagittarius) {
        override val stringRes: Int
            get() = R.string.zodiac_sagittarius

        override val value: String
            get() = "SAGITTARIUS"
    },

    @Json(name = "CAPRICORN")
    CAPRICORN(R.drawable.ic_zodiac_capricorn) {
        override val stringRes: Int
            get() = R.string.zodiac_capricorn

        override val value: String
            get() = "CAPRICORN"
    },

    @Json(name = "AQUARIUS")
    AQUARIUS(R.drawable.ic_zodiac_aquarius) {
        override val stringRes: Int
            get() = R.string.zodiac_aquarius

        override val value: String
            get() = "AQUARIUS"
    },

    /**
     * PISCES is the last constant, and its ordinal is 11.
     */
    @Json(name = "PISCES")
    PISCES(R.drawable.ic_zodiac_pisces) {
        override val stringRes: Int
            get() = R.string.zodiac_pisces

        override val value: String
            get() = "PISCES"
    };

    abstract val value: String
}
