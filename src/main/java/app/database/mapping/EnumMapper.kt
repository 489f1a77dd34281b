/*
 * Converts enum values read from the database model into the matching enums of the profile UI
 * layer, with one function per attribute type. Every function is a pure, exhaustive when that
 * pairs each database constant with the UI constant of the same name, so there is no shared state
 * and calls can happen in any order. None of the when expressions has an else branch, so adding a
 * constant to a database enum stops compilation until a branch is added here.
 */
package app.database.mapping

import com.jalriza.soltalia.android.database.model.user.DatabaseBodyType
import com.jalriza.soltalia.android.database.model.user.DatabaseEthnicity
import com.jalriza.soltalia.android.database.model.user.DatabaseEyeColor
import com.jalriza.soltalia.android.database.model.user.DatabaseGender
import com.jalriza.soltalia.android.database.model.user.DatabaseHairColor
import com.jalriza.soltalia.android.database.model.user.DatabaseLanguage
import com.jalriza.soltalia.android.database.model.user.DatabaseProfileTextStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseSexualOrientation
import com.jalriza.soltalia.android.database.model.user.DatabaseStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseZodiac

import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.ProfileTextStatus
import soltalia.android.ui.data.profile.Status
import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import soltalia.android.ui.data.profile.attributes.Zodiac

/**
 * A Kotlin object with no fields, so there is a single instance and callers write
 * EnumMapper.toGender(...) directly.
 */
object EnumMapper {
    
    /**
     * Branches match by constant, not by ordinal, so the two enums may declare their values in
     * different orders; SLIM_SLENDER maps to BodyType.SLIM_SLENDER wherever it sits in either
     * enum.
     */
    fun toBodyType(databaseEnum: DatabaseBodyType): BodyType {
        return when (databaseEnum) {
            DatabaseBodyType.CURVY -> BodyType.CURVY
            DatabaseBodyType.ATHLETIC -> BodyType.ATHLETIC
            DatabaseBodyType.AVERAGE -> BodyType.AVERAGE
            DatabaseBodyType.SLIM_SLENDER -> BodyType.SLIM_SLENDER
        }
    }

    /**
     * The parameter is non-null, so a missing stored value must be handled by the caller before
     * this is reached.
     */
    fun toEthnicity(databaseEnum: DatabaseEthnicity): Ethnicity {
        return when (databaseEnum) {
            DatabaseEthnicity.ASIAN -> Ethnicity.ASIAN
            DatabaseEthnicity.BLACK -> Ethnicity.BLACK
            DatabaseEthnicity.CAUCASIAN -> Ethnicity.CAUCASIAN
            DatabaseEthnicity.HISPANIC -> Ethnicity.HISPANIC
            DatabaseEthnicity.INDIAN -> Ethnicity.INDIAN
            DatabaseEthnicity.MIXED -> Ethnicity.MIXED
        }
    }

    /**
     * OTHER is a constant of its own here and maps to EyeColor.OTHER like the rest; it is not a
     * fallback, since the exhaustive when admits no unmatched input.
     */
    fun toEyeColor(databaseEnum: DatabaseEyeColor): EyeColor {
        return when (databaseEnum) {
            DatabaseEyeColor.BLUE -> EyeColor.BLUE
            DatabaseEyeColor.BROWN -> EyeColor.BROWN
            DatabaseEyeColor.HAZEL -> EyeColor.HAZEL
            DatabaseEyeColor.GREEN -> EyeColor.GREEN
            DatabaseEyeColor.GREY -> EyeColor.GREY
            DatabaseEyeColor.OTHER -> EyeColor.OTHER
        }
    }

    /**
     * For example, DatabaseGender.COUPLE becomes Gender.COUPLE.
     */
    fun toGender(databaseEnum: DatabaseGender): Gender {
        return when (databaseEnum) {
            DatabaseGender.FEMALE -> Gender.FEMALE
            DatabaseGender.MALE -> Gender.MALE
            DatabaseGender.COUPLE -> Gender.COUPLE
            DatabaseGender.TRANS -> Gender.TRANS
        }
    }

    fun toHairColor(databaseEnum: DatabaseHairColor): HairColor {
        return when (databaseEnum) {
            DatabaseHairColor.BLONDE -> HairColor.BLONDE
            DatabaseHairColor.RED -> HairColor.RED
            DatabaseHairColor.BRUNETTE -> HairColor.BRUNETTE
            DatabaseHairColor.GREY -> HairColor.GREY
            DatabaseHairColor.OTHER -> HairColor.OTHER
        }
    }

    /**
     * The largest mapping, with fourteen branches; OTHER goes to Language.OTHER.
     */
    fun toLanguage(databaseEnum: DatabaseLanguage): Language {
        return when (databaseEnum) {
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

    /**
     * Only these five constants can be returned, whatever else SexualOrientation may declare.
     */
    fun toSexualOrientation(databaseEnum: DatabaseSexualOrientation): SexualOrientation {
        return when (databaseEnum) {
            DatabaseSexualOrientation.STRAIGHT -> SexualOrientation.STRAIGHT
            DatabaseSexualOrientation.BISEXUAL -> SexualOrientation.BISEXUAL
            DatabaseSexualOrientation.BICURIOUS -> SexualOrientation.BICURIOUS
            DatabaseSexualOrientation.GAY -> SexualOrientation.GAY
            DatabaseSexualOrientation.LESBIAN -> SexualOrientation.LESBIAN
        }
    }

    /**
     * All four states are kept, and PENDING_FOR_PROFILE stays separate rather than being folded
     * into PENDING.
     */
    fun toStatus(databaseEnum: DatabaseStatus): Status {
        return when (databaseEnum) {
            DatabaseStatus.APPROVED -> Status.APPROVED
            DatabaseStatus.PENDING -> Status.PENDING
            DatabaseStatus.PENDING_FOR_PROFILE -> Status.PENDING_FOR_PROFILE
            DatabaseStatus.REJECTED -> Status.REJECTED
        }
    }

    /**
     * Unlike toStatus, this type has no PENDING_FOR_PROFILE; its three constants map by name, so
     * DatabaseProfileTextStatus.REJECTED yields ProfileTextStatus.REJECTED.
     */
    fun toProfileTextStatus(databaseEnum: DatabaseProfileTextStatus): ProfileTextStatus {
        return when (databaseEnum) {
            DatabaseProfileTextStatus.PENDING -> ProfileTextStatus.PENDING
            DatabaseProfileTextStatus.APPROVED -> ProfileTextStatus.APPROVED
            DatabaseProfileTextStatus.REJECTED -> ProfileTextStatus.REJECTED
        }
    }

    /**
     * Twelve branches, one for each sign, each going to the Zodiac constant of the same name.
     */
    fun toZodiac(databaseEnum: DatabaseZodiac): Zodiac {
        return when (databaseEnum) {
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
}
