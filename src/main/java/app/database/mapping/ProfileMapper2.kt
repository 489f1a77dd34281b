/*
 * Converts an in-memory User into a UserEntity for the database layer. toDatabaseUserProfile
 * builds the nested pieces into locals first: the profile photo, the gallery wrapper, the photo
 * counts, the private-photo access flags and the profile texts. It then passes them, with the
 * copied scalar fields, to one UserEntity constructor call. The enum conversions below it are
 * pure, exhaustive when expressions shared by the user's own fields and the partner fields. The
 * code keeps no state, so calls need no order.
 */
@file:JvmName("ProfileMapper2")

package app.database.mapping

import com.jalriza.soltalia.android.database.model.user.DatabaseBodyType
import com.jalriza.soltalia.android.database.model.user.DatabaseDecency
import com.jalriza.soltalia.android.database.model.user.DatabaseEthnicity
import com.jalriza.soltalia.android.database.model.user.DatabaseEyeColor
import com.jalriza.soltalia.android.database.model.user.DatabaseGender
import com.jalriza.soltalia.android.database.model.user.DatabaseHairColor
import com.jalriza.soltalia.android.database.model.user.DatabaseLanguage
import com.jalriza.soltalia.android.database.model.user.DatabaseLookingFor
import com.jalriza.soltalia.android.database.model.user.DatabaseMatchStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseProfileTextStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseRelationshipStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseSexualOrientation
import com.jalriza.soltalia.android.database.model.user.DatabaseStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseUserAboutMe
import com.jalriza.soltalia.android.database.model.user.DatabaseUserExpectations
import com.jalriza.soltalia.android.database.model.user.DatabaseUserGeolocation
import com.jalriza.soltalia.android.database.model.user.DatabaseUserHeadline
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhoneVerificationStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhoto
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotoCountDetails
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotoCountWrapper
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotoUrl
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotosWrapper
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPreferences
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPrivatePhotosAccessMap
import com.jalriza.soltalia.android.database.model.user.DatabaseUserProfileAttributes
import com.jalriza.soltalia.android.database.model.user.DatabaseUserProfileDetails
import com.jalriza.soltalia.android.database.model.user.DatabaseUserProfilePhoto
import com.jalriza.soltalia.android.database.model.user.DatabaseZodiac

import soltalia.android.ui.data.profile.Decency
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.ProfileTextStatus
import soltalia.android.ui.data.profile.Status
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.RelationshipStatus
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import soltalia.android.ui.data.profile.attributes.Zodiac

import app.user.User
import app.user.entity.UserEntity

/**
 * The function reads the user and returns a new entity. A nullable source field becomes null in
 * the entity, and a nullable list keeps its size, order and duplicates. Scalars such as userId,
 * age, height, birthday and the interestedIn fields are copied unchanged, with no check or
 * conversion. Only enum values are translated. The one default applies to phone verification
 * status.
 */
fun toDatabaseUserProfile(user: User): UserEntity {
    // A null profile photo gives a null entity photo. When a photo exists, all four URL sizes are
    // copied. Decency and status are each nullable on their own, so a photo with a status but no
    // decency keeps the status and stores decency as null.
    val profilePhoto = user.profilePhoto?.let { profilePhoto ->
        DatabaseUserProfilePhoto(
            photoUrl = DatabaseUserPhotoUrl(
                original = profilePhoto.photoUrl.original,
                profileSquare500 = profilePhoto.photoUrl.profileSquare500,
                profileNormal = profilePhoto.photoUrl.profileNormal,
                thumbnail = profilePhoto.photoUrl.thumbnail,
            ),
            decency = profilePhoto.decency?.let {
                // This when is used as a value, so a new Decency constant stops this line
                // compiling until it gets a database counterpart.
                when (it) {
                    Decency.FAMILY_SAFE -> DatabaseDecency.FAMILY_SAFE
                    Decency.EXPLICIT -> DatabaseDecency.EXPLICIT
                }
            },
            status = profilePhoto.status?.let { status -> status.toDatabaseStatus() }
        )
    }

    // The photos wrapper is always built, even when the list is empty. The stored list keeps the
    // same size and order as the source.
    val photosWrapper = DatabaseUserPhotosWrapper(
        photos = user.photosWrapper.photos.map { photo ->
            photo.let {
                // Each photo's status goes through toDatabaseStatus, so the stored photo status
                // follows the source status.
                DatabaseUserPhoto(
                    isPrivate = it.isPrivate,
                    photoUrl = DatabaseUserPhotoUrl(
                        original = it.photoUrl.original,
                        profileSquare500 = it.photoUrl.profileSquare500,
                        profileNormal = it.photoUrl.profileNormal,
                        thumbnail = it.photoUrl.thumbnail
                    ),
                    status = it.status.toDatabaseStatus()
                )
            }
        }
    )

    // A null details object is stored as null. Public and private counts each carry three counters
    // copied as they are. For example, approved 3, pending 1 and pendingForProfile 0 are stored as
    // 3, 1 and 0. No totals are computed here, and photoCount is copied separately from the user.
    val photoCountDetails = user.photoCountDetails?.let { details ->
        DatabaseUserPhotoCountDetails(
            publicCount = DatabaseUserPhotoCountWrapper(
                approved = details.publicCount.approved,
                pending = details.publicCount.pending,
                pendingForProfile = details.publicCount.pendingForProfile
            ),
            privateCount = DatabaseUserPhotoCountWrapper(
                approved = details.privateCount.approved,
                pending = details.privateCount.pending,
                pendingForProfile = details.privateCount.pendingForProfile
            )
        )
    }

    // The five access flags are copied as they are. A null map is stored as null, not as an empty
    // map.
    val privatePhotosAccessMap = user.privatePhotosAccessMap?.let { accessMap ->
        DatabaseUserPrivatePhotosAccessMap(
            block = accessMap.block,
            unlocked = accessMap.unlocked,
            requested = accessMap.requested,
            share = accessMap.share,
            request = accessMap.request
        )
    }

    // Each element of profileDetails becomes one DatabaseUserProfileDetails. About-me and
    // expectations keep text, moderation status, pending and approved. The headline keeps only its
    // text.
    val profileDetails = user.profileDetails.map { details ->
        DatabaseUserProfileDetails(
            aboutMe = DatabaseUserAboutMe(
                text = details.aboutMe.text,
                status = details.aboutMe.status.toDatabaseProfileTextStatus(),
                pending = details.aboutMe.pending,
                approved = details.aboutMe.approved
            ),
            expectations = DatabaseUserExpectations(
                text = details.expectations.text,
                status = details.expectations.status.toDatabaseProfileTextStatus(),
                pending = details.expectations.pending,
                approved = details.expectations.approved
            ),
            headline = DatabaseUserHeadline(text = details.headline.text)
        )
    }

    // Entity fields take the prepared locals or direct copies. Enum-valued fields are translated
    // inline or through the extension functions below.
    return UserEntity(
        userId = user.userId,
        username = user.username,
        email = user.email,
        gender = when (user.gender) {
            // Each Gender constant maps to the database constant of the same name. The when is
            // exhaustive, so adding a gender stops compilation here until a mapping is added.
            Gender.FEMALE -> DatabaseGender.FEMALE
            Gender.MALE -> DatabaseGender.MALE
            Gender.COUPLE -> DatabaseGender.COUPLE
            Gender.TRANS -> DatabaseGender.TRANS
        },
        fullLocation = user.fullLocation,
        isFavorite = user.isFavorite,
        isOnline = user.isOnline,
        metricSystem = user.metricSystem,
        isZensaZaDisplay = user.isZensaZaDisplay,
        profilePhoto = profilePhoto,
        photosWrapper = photosWrapper,
        photoCount = user.photoCount,
        photoCountDetails = photoCountDetails,
        privatePhotosAccessMap = privatePhotosAccessMap,
        matchStatus = when (user.matchStatus) {
            // All six match states map one-to-one by name, with no fallback branch. A new
            // MatchStatus constant therefore stops compilation here until it is mapped.
            MatchStatus.NO_RELATION -> DatabaseMatchStatus.NO_RELATION
            MatchStatus.REJECTED_BY_USER -> DatabaseMatchStatus.REJECTED_BY_USER
            MatchStatus.UNFRIENDED_BY_USER -> DatabaseMatchStatus.UNFRIENDED_BY_USER
            MatchStatus.REQUEST_RECEIVED -> DatabaseMatchStatus.REQUEST_RECEIVED
            MatchStatus.REQUEST_SENT -> DatabaseMatchStatus.REQUEST_SENT
            MatchStatus.FRIENDS_BY_USER -> DatabaseMatchStatus.FRIENDS_BY_USER
        },
        profileDetails = profileDetails,
        lookingFor = user.lookingFor?.map { lookingFor ->
            when (lookingFor) {
                // A null lookingFor list stays null, and an empty list stays empty. Order and
                // duplicates are kept: [MEN, WOMEN] is stored as [MEN, WOMEN].
                LookingFor.WOMEN -> DatabaseLookingFor.WOMEN
                LookingFor.MEN -> DatabaseLookingFor.MEN
                LookingFor.COUPLES -> DatabaseLookingFor.COUPLES
                LookingFor.TRANS -> DatabaseLookingFor.TRANS
            }
        },
        age = user.age,
        sexualOrientation = user.sexualOrientation?.toDatabaseSexualOrientation(),
        bodyType = user.bodyType?.toDatabaseBodyType(),
        height = user.height,
        eyeColor = user.eyeColor?.toDatabaseEyeColor(),
        hairColor = user.hairColor?.toDatabaseHairColor(),
        languages = user.languages?.map { it.toDatabaseLanguage() },
        ethnicity = user.ethnicity?.toDatabaseEthnicity(),
        relationshipStatus = user.relationshipStatus?.let { status ->
            when (status) {
                // Relationship status is nullable, so null skips the when and stores null. The
                // five constants map by name.
                RelationshipStatus.SINGLE -> DatabaseRelationshipStatus.SINGLE
                RelationshipStatus.MARRIED -> DatabaseRelationshipStatus.MARRIED
                RelationshipStatus.INVOLVED -> DatabaseRelationshipStatus.INVOLVED
                RelationshipStatus.DOES_NOT_MATTER -> DatabaseRelationshipStatus.DOES_NOT_MATTER
                RelationshipStatus.OPEN_RELATIONSHIP -> DatabaseRelationshipStatus.OPEN_RELATIONSHIP
            }
        },
        zodiac = user.zodiac?.toDatabaseZodiac(),
        partnerAge = user.partnerAge,
        partnerSexualOrientation = user.partnerSexualOrientation?.toDatabaseSexualOrientation(),
        partnerProfileAttributes = user.partnerProfileAttributes?.map { attributes ->
            DatabaseUserProfileAttributes(
                bodyType = attributes.bodyType?.toDatabaseBodyType(),
                height = attributes.height,
                eyeColor = attributes.eyeColor?.toDatabaseEyeColor(),
                hairColor = attributes.hairColor?.toDatabaseHairColor(),
                languages = attributes.languages?.map { it.toDatabaseLanguage() },
                ethnicity = attributes.ethnicity?.toDatabaseEthnicity(),
                zodiac = attributes.zodiac?.toDatabaseZodiac()
            )
        },
        interestedInFormatted = user.interestedInFormatted,
        interestedIn = user.interestedIn,
        geolocation = user.geolocation.let {
            // Geolocation is not null-checked, so an entity geolocation is always built. Latitude,
            // longitude, city name and country code are copied unchanged.
            DatabaseUserGeolocation(
                latitude = it.latitude,
                longitude = it.longitude,
                cityDisplayName = it.cityDisplayName,
                countryCode = it.countryCode
            )
        },
        birthday = user.birthday,
        partnerBirthday = user.partnerBirthday,
        userPreferences = user.userPreferences.let {
            // User preferences are always built. Only isSocialLogin and the phone verification
            // status are carried into the entity.
            DatabaseUserPreferences(
                isSocialLogin = it.isSocialLogin,
                // A missing status is stored as NOT_NEEDED
                phoneVerificationStatus = when (it.phoneVerificationStatus) {
                    // Only these four constants are matched by name. Because of the else branch,
                    // any other UserPhoneVerificationStatus constant still compiles here and is
                    // stored as NOT_NEEDED. The other mappings in this file instead stop
                    // compiling.
                    UserPhoneVerificationStatus.REQUIRED -> DatabaseUserPhoneVerificationStatus.REQUIRED
                    UserPhoneVerificationStatus.SUBMITTED -> DatabaseUserPhoneVerificationStatus.SUBMITTED
                    UserPhoneVerificationStatus.VERIFIED -> DatabaseUserPhoneVerificationStatus.VERIFIED
                    UserPhoneVerificationStatus.LOCKED_OUT -> DatabaseUserPhoneVerificationStatus.LOCKED_OUT
                    else -> DatabaseUserPhoneVerificationStatus.NOT_NEEDED
                }
            )
        },
        registeredAfterPhoneVerificationEnabled = user.registeredAfterPhoneVerificationEnabled
    )
}

/**
 * The user's own bodyType and each partnerProfileAttributes entry both use this function, so
 * changing a mapping here changes both stored fields.
 */
fun BodyType.toDatabaseBodyType(): DatabaseBodyType {
    return when (this) {
        BodyType.CURVY -> DatabaseBodyType.CURVY
        BodyType.ATHLETIC -> DatabaseBodyType.ATHLETIC
        BodyType.AVERAGE -> DatabaseBodyType.AVERAGE
        BodyType.SLIM_SLENDER -> DatabaseBodyType.SLIM_SLENDER
    }
}

/**
 * Used for the user's ethnicity and for each partner attribute entry. The six constants map by
 * name, with no fallback.
 */
fun Ethnicity.toDatabaseEthnicity(): DatabaseEthnicity {
    return when (this) {
        Ethnicity.ASIAN -> DatabaseEthnicity.ASIAN
        Ethnicity.BLACK -> DatabaseEthnicity.BLACK
        Ethnicity.CAUCASIAN -> DatabaseEthnicity.CAUCASIAN
        Ethnicity.HISPANIC -> DatabaseEthnicity.HISPANIC
        Ethnicity.INDIAN -> DatabaseEthnicity.INDIAN
        Ethnicity.MIXED -> DatabaseEthnicity.MIXED
    }
}

/**
 * Used for the user's eyeColor and for each partner attribute entry. OTHER maps to the database
 * OTHER like any other constant.
 */
fun EyeColor.toDatabaseEyeColor(): DatabaseEyeColor {
    return when (this) {
        EyeColor.BLUE -> DatabaseEyeColor.BLUE
        EyeColor.BROWN -> DatabaseEyeColor.BROWN
        EyeColor.HAZEL -> DatabaseEyeColor.HAZEL
        EyeColor.GREEN -> DatabaseEyeColor.GREEN
        EyeColor.GREY -> DatabaseEyeColor.GREY
        EyeColor.OTHER -> DatabaseEyeColor.OTHER
    }
}

/**
 * Used for both the user's and the partner attributes' hair color. The exhaustive when makes a new
 * HairColor constant a compile error here.
 */
fun HairColor.toDatabaseHairColor(): DatabaseHairColor {
    return when (this) {
        HairColor.BLONDE -> DatabaseHairColor.BLONDE
        HairColor.RED -> DatabaseHairColor.RED
        HairColor.BRUNETTE -> DatabaseHairColor.BRUNETTE
        HairColor.GREY -> DatabaseHairColor.GREY
        HairColor.OTHER -> DatabaseHairColor.OTHER
    }
}

/**
 * Called once per element when a languages list is mapped. A list such as [ENGLISH, OTHER] is
 * stored as [ENGLISH, OTHER] in the same order.
 */
fun Language.toDatabaseLanguage(): DatabaseLanguage {
    return when (this) {
        Language.ENGLISH -> DatabaseLanguage.ENGLISH
        Language.FRENCH -> DatabaseLanguage.FRENCH
        Language.GERMAN -> DatabaseLanguage.GERMAN
        Language.ITALIAN -> DatabaseLanguage.ITALIAN
        Language.SPANISH -> DatabaseLanguage.SPANISH
        Language.PORTUGUESE -> DatabaseLanguage.PORTUGUESE
        Language.SWEDISH -> DatabaseLanguage.SWEDISH
        Language.DUTCH -> DatabaseLanguage.DUTCH
        Language.ARABIC -> DatabaseLanguage.ARABIC
        Language.KOREAN -> DatabaseLanguage.KOREAN
        Language.JAPANESE -> DatabaseLanguage.JAPANESE
        Language.MANDARIN -> DatabaseLanguage.MANDARIN
        Language.CANTONESE -> DatabaseLanguage.CANTONESE
        Language.OTHER -> DatabaseLanguage.OTHER
    }
}

/**
 * Used for sexualOrientation and for partnerSexualOrientation. Changing a branch here changes both
 * stored fields the same way.
 */
fun SexualOrientation.toDatabaseSexualOrientation(): DatabaseSexualOrientation {
    return when (this) {
        SexualOrientation.STRAIGHT -> DatabaseSexualOrientation.STRAIGHT
        SexualOrientation.BISEXUAL -> DatabaseSexualOrientation.BISEXUAL
        SexualOrientation.BICURIOUS -> DatabaseSexualOrientation.BICURIOUS
        SexualOrientation.GAY -> DatabaseSexualOrientation.GAY
        SexualOrientation.LESBIAN -> DatabaseSexualOrientation.LESBIAN
    }
}

// Every status is stored as its own counterpart
fun Status.toDatabaseStatus(): DatabaseStatus {
    // The source status is kept. For example, a REJECTED photo reads back as REJECTED.
    return when (this) {
        // Used for the optional profile photo status and for every gallery photo status. Gallery
        // photo status is not null-checked before this call.
        Status.PENDING -> DatabaseStatus.PENDING
        Status.APPROVED -> DatabaseStatus.APPROVED
        Status.REJECTED -> DatabaseStatus.REJECTED
        Status.PENDING_FOR_PROFILE -> DatabaseStatus.PENDING_FOR_PROFILE
    }
}

/**
 * Like toDatabaseStatus, each text status keeps its own value, so a REJECTED text is stored as
 * REJECTED.
 */
fun ProfileTextStatus.toDatabaseProfileTextStatus(): DatabaseProfileTextStatus {
    // Used for the aboutMe and expectations statuses of each profile details entry. Only three
    // states exist here, unlike the four photo states.
    return when (this) {
        ProfileTextStatus.PENDING -> DatabaseProfileTextStatus.PENDING
        ProfileTextStatus.APPROVED -> DatabaseProfileTextStatus.APPROVED
        ProfileTextStatus.REJECTED -> DatabaseProfileTextStatus.REJECTED
    }
}

/**
 * Used for the user's zodiac and for each partner attribute entry. All twelve signs map by name,
 * with no fallback branch.
 */
fun Zodiac.toDatabaseZodiac(): DatabaseZodiac {
    return when (this) {
        Zodiac.ARIES -> DatabaseZodiac.ARIES
        Zodiac.TAURUS -> DatabaseZodiac.TAURUS
        Zodiac.GEMINI -> DatabaseZodiac.GEMINI
        Zodiac.CANCER -> DatabaseZodiac.CANCER
        Zodiac.LEO -> DatabaseZodiac.LEO
        Zodiac.VIRGO -> DatabaseZodiac.VIRGO
        Zodiac.LIBRA -> DatabaseZodiac.LIBRA
        Zodiac.SCORPIO -> DatabaseZodiac.SCORPIO
        Zodiac.SAGITTARIUS -> DatabaseZodiac.SAGITTARIUS
        Zodiac.CAPRICORN -> DatabaseZodiac.CAPRICORN
        Zodiac.AQUARIUS -> DatabaseZodiac.AQUARIUS
        Zodiac.PISCES -> DatabaseZodiac.PISCES
    }
}
