/*
 * Converts database-layer profile attribute values into the UI profile types, with one extension
 * function per type. Each function is a pure lookup with no shared state and no required call
 * order. Enumerated values map constant to constant by the same name, except for the general
 * status. The private photos access map is rebuilt by passing its five properties across.
 */
package app.database.mapping

import com.jalriza.soltalia.android.database.model.user.DatabaseBodyType
import com.jalriza.soltalia.android.database.model.user.DatabaseEthnicity
import com.jalriza.soltalia.android.database.model.user.DatabaseEyeColor
import com.jalriza.soltalia.android.database.model.user.DatabaseHairColor
import com.jalriza.soltalia.android.database.model.user.DatabaseLanguage
import com.jalriza.soltalia.android.database.model.user.DatabaseProfileTextStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseSexualOrientation
import com.jalriza.soltalia.android.database.model.user.DatabaseStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPrivatePhotosAccessMap
import com.jalriza.soltalia.android.database.model.user.DatabaseZodiac
import soltalia.android.ui.data.profile.PrivatePhotosAccessMap
import soltalia.android.ui.data.profile.ProfileTextStatus
import soltalia.android.ui.data.profile.Status
import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import soltalia.android.ui.data.profile.attributes.Zodiac

fun DatabaseBodyType.toBodyType(): BodyType {
    // The when is used as the returned value and has no else branch, so adding a DatabaseBodyType
    // constant stops compilation here until it gets a mapping; the same holds for every when in
    // this file.
    return when (this) {
        DatabaseBodyType.CURVY -> BodyType.CURVY
        DatabaseBodyType.ATHLETIC -> BodyType.ATHLETIC
        DatabaseBodyType.AVERAGE -> BodyType.AVERAGE
        DatabaseBodyType.SLIM_SLENDER -> BodyType.SLIM_SLENDER
    }
}

fun DatabaseEthnicity.toEthnicity(): Ethnicity {
    return when (this) {
        DatabaseEthnicity.ASIAN -> Ethnicity.ASIAN
        DatabaseEthnicity.BLACK -> Ethnicity.BLACK
        DatabaseEthnicity.CAUCASIAN -> Ethnicity.CAUCASIAN
        DatabaseEthnicity.HISPANIC -> Ethnicity.HISPANIC
        DatabaseEthnicity.INDIAN -> Ethnicity.INDIAN
        DatabaseEthnicity.MIXED -> Ethnicity.MIXED
    }
}

fun DatabaseEyeColor.toEyeColor(): EyeColor {
    return when (this) {
        DatabaseEyeColor.BLUE -> EyeColor.BLUE
        DatabaseEyeColor.BROWN -> EyeColor.BROWN
        DatabaseEyeColor.HAZEL -> EyeColor.HAZEL
        DatabaseEyeColor.GREEN -> EyeColor.GREEN
        DatabaseEyeColor.GREY -> EyeColor.GREY
        DatabaseEyeColor.OTHER -> EyeColor.OTHER
    }
}

fun DatabaseHairColor.toHairColor(): HairColor {
    return when (this) {
        DatabaseHairColor.BLONDE -> HairColor.BLONDE
        DatabaseHairColor.RED -> HairColor.RED
        DatabaseHairColor.BRUNETTE -> HairColor.BRUNETTE
        DatabaseHairColor.GREY -> HairColor.GREY
        DatabaseHairColor.OTHER -> HairColor.OTHER
    }
}

fun DatabaseLanguage.toLanguage(): Language {
    // Each language maps to the same-named constant, and OTHER stays OTHER rather than being
    // folded into another value; for example, DatabaseLanguage.FRENCH yields Language.FRENCH.
    return when (this) {
        DatabaseLanguage.ENGLISH -> Language.ENGLISH
        DatabaseLanguage.FRENCH -> Language.FRENCH
        DatabaseLanguage.GERMAN -> Language.GERMAN
        DatabaseLanguage.ITALIAN -> Language.ITALIAN
        DatabaseLanguage.SPANISH -> Language.SPANISH
        DatabaseLanguage.PORTUGUESE -> Language.PORTUGUESE
        DatabaseLanguage.SWEDISH -> Language.SWEDISH
        DatabaseLanguage.DUTCH -> Language.DUTCH
        DatabaseLanguage.ARABIC -> Language.ARABIC
        DatabaseLanguage.KOREAN -> Language.KOREAN
        DatabaseLanguage.JAPANESE -> Language.JAPANESE
        DatabaseLanguage.MANDARIN -> Language.MANDARIN
        DatabaseLanguage.CANTONESE -> Language.CANTONESE
        DatabaseLanguage.OTHER -> Language.OTHER
    }
}

fun DatabaseUserPrivatePhotosAccessMap.toPrivatePhotosAccessMap(): PrivatePhotosAccessMap {
    // Named arguments pair each property with the parameter of the same name, so reordering the
    // PrivatePhotosAccessMap constructor parameters does not swap values; the properties are
    // handed over as they are, with no conversion.
    return PrivatePhotosAccessMap(
        block = block,
        unlocked = unlocked,
        requested = requested,
        share = share,
        request = request
    )
}

fun DatabaseSexualOrientation.toSexualOrientation(): SexualOrientation {
    // BICURIOUS is kept separate from BISEXUAL; each of the five orientations maps to its own UI
    // constant.
    return when (this) {
        DatabaseSexualOrientation.STRAIGHT -> SexualOrientation.STRAIGHT
        DatabaseSexualOrientation.BISEXUAL -> SexualOrientation.BISEXUAL
        DatabaseSexualOrientation.BICURIOUS -> SexualOrientation.BICURIOUS
        DatabaseSexualOrientation.GAY -> SexualOrientation.GAY
        DatabaseSexualOrientation.LESBIAN -> SexualOrientation.LESBIAN
    }
}

// Every database status is shown as approved.
fun DatabaseStatus.toStatus(): Status {
    // All four branches return the same constant, so the input never affects the result; for
    // example, REJECTED and PENDING_FOR_PROFILE both give Status.APPROVED. Each constant is still
    // listed, so a new DatabaseStatus value needs its own branch before the code compiles.
    return when (this) {
        DatabaseStatus.PENDING -> Status.APPROVED
        DatabaseStatus.APPROVED -> Status.APPROVED
        DatabaseStatus.REJECTED -> Status.APPROVED
        DatabaseStatus.PENDING_FOR_PROFILE -> Status.APPROVED
    }
}

fun DatabaseProfileTextStatus.toProfileTextStatus(): ProfileTextStatus {
    // Unlike the general status above, the profile text status keeps its value: PENDING, APPROVED
    // and REJECTED each map to the same-named ProfileTextStatus.
    return when (this) {
        DatabaseProfileTextStatus.PENDING -> ProfileTextStatus.PENDING
        DatabaseProfileTextStatus.APPROVED -> ProfileTextStatus.APPROVED
        DatabaseProfileTextStatus.REJECTED -> ProfileTextStatus.REJECTED
    }
}

fun DatabaseZodiac.toZodiac(): Zodiac {
    // All twelve signs map by identical name, so the result depends only on both enums sharing
    // these names, not on their declaration order or ordinal values.
    return when (this) {
        DatabaseZodiac.ARIES -> Zodiac.ARIES
        DatabaseZodiac.TAURUS -> Zodiac.TAURUS
        DatabaseZodiac.GEMINI -> Zodiac.GEMINI
        DatabaseZodiac.CANCER -> Zodiac.CANCER
        DatabaseZodiac.LEO -> Zodiac.LEO
        DatabaseZodiac.VIRGO -> Zodiac.VIRGO
        DatabaseZodiac.LIBRA -> Zodiac.LIBRA
        DatabaseZodiac.SCORPIO -> Zodiac.SCORPIO
        DatabaseZodiac.SAGITTARIUS -> Zodiac.SAGITTARIUS
        DatabaseZodiac.CAPRICORN -> Zodiac.CAPRICORN
        DatabaseZodiac.AQUARIUS -> Zodiac.AQUARIUS
        DatabaseZodiac.PISCES -> Zodiac.PISCES
    }
}
