/*
 * Lists the twelve zodiac signs, Aries first; reordering them changes each constant's ordinal.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseZodiac {
    ARIES,
    TAURUS,
    GEMINI,
    CANCER,
    LEO,
    VIRGO,
    LIBRA,
    SCORPIO,
    SAGITTARIUS,
    CAPRICORN,
    AQUARIUS,
    PISCES
}
