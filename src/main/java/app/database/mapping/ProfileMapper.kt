/*
 * Converts one user record between three shapes: the stored UserEntity, the User model and the UI
 * Profile. fromDatabase reads an entity into a User and turns each database enum into the UI enum
 * that the User fields hold. fromProfile turns a Profile back into a User and fills its nullable
 * gaps with fixed defaults. toProfile goes the other way, from User to Profile. User and Profile
 * share the UI enums, so between those two only the photo URLs, count and access wrappers, nested
 * details and the phone verification field change shape. Phone verification crosses into Profile
 * as an integer code that toProfile writes and toPhoneVerificationStatus reads back.
 */
package app.database.mapping

import app.database.mapping.EnumMapper.toGender
import app.database.mapping.EnumMapper.toLanguage
import app.database.mapping.EnumMapper.toProfileTextStatus
import app.database.mapping.EnumMapper.toStatus
import app.user.CountSnapshot
import app.user.PrivateAccessSnapshot
import app.user.User
import app.user.UserAboutMe
import app.user.UserExpectations
import app.user.UserGeolocation
import app.user.UserHeadline
import app.user.UserPhoto
import app.user.UserPhotoCountDetails
import app.user.UserPhotoUrl
import app.user.UserPhotosWrapper
import app.user.UserProfileAttributes
import app.user.UserProfileDetails
import app.user.UserProfilePhoto
import app.user.UserUserPreferences
import app.user.entity.UserEntity
import com.jalriza.soltalia.android.database.model.user.DatabaseDecency
import com.jalriza.soltalia.android.database.model.user.DatabaseLookingFor
import com.jalriza.soltalia.android.database.model.user.DatabaseMatchStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseRelationshipStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhoneVerificationStatus
import soltalia.android.ui.data.profile.AboutMe
import soltalia.android.ui.data.profile.Decency
import soltalia.android.ui.data.profile.Expectations
import soltalia.android.ui.data.profile.Geolocation
import soltalia.android.ui.data.profile.Headline
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.Photo
import soltalia.android.ui.data.profile.PhotoCountDetails
import soltalia.android.ui.data.profile.PhotoCountWrapper
import soltalia.android.ui.data.profile.PhotoUrl
import soltalia.android.ui.data.profile.PhotosWrapper
import soltalia.android.ui.data.profile.PrivatePhotosAccessMap
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.data.profile.ProfileAttributes
import soltalia.android.ui.data.profile.ProfileDetails
import soltalia.android.ui.data.profile.ProfilePhoto
import soltalia.android.ui.data.profile.Status
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import soltalia.android.ui.data.profile.UserPreferences
import soltalia.android.ui.data.profile.attributes.RelationshipStatus

/**
 * Maps users between the database entity, the user model and the UI profile.
 */
class ProfileMapper {

    /**
     * Builds a User field by field from the entity. Nullable parts stay null when the entity has
     * none, and the to* conversions run only on values that are present. These parts are the
     * profile photo, the count details, the access map, lookingFor, languages, partner attributes
     * and the single attributes. Photos, profile details, geolocation and user preferences are
     * always read. isSessionUser is fixed to true here. isProblematic is not passed, so the User
     * constructor's default applies.
     */
    fun fromDatabase(entity: UserEntity): User = User(
        userId = entity.userId,
        username = entity.username,
        email = entity.email,
        gender = toGender(entity.gender),
        fullLocation = entity.fullLocation,
        isFavorite = entity.isFavorite,
        isOnline = entity.isOnline,
        metricSystem = entity.metricSystem,
        isZensaZaDisplay = entity.isZensaZaDisplay,
        profilePhoto = entity.profilePhoto?.let { p ->
            UserProfilePhoto(
                photoUrl = UserPhotoUrl(
                    original = p.photoUrl.original,
                    profileSquare500 = p.photoUrl.profileSquare500,
                    profileNormal = p.photoUrl.profileNormal,
                    thumbnail = p.photoUrl.thumbnail
                ),
                decency = p.decency?.let {
                    // The when has no else branch, so it must list every DatabaseDecency constant;
                    // adding a constant there stops this from compiling until it is mapped. A null
                    // decency stays null because the let is reached only through ?.
                    when (it) {
                        DatabaseDecency.FAMILY_SAFE -> Decency.FAMILY_SAFE
                        DatabaseDecency.EXPLICIT -> Decency.EXPLICIT
                    }
                },
                status = p.status?.let { toStatus(it) }
            )
        },
        photosWrapper = UserPhotosWrapper(
            photos = entity.photosWrapper.photos.map { p ->
                p.let {
                    // Photos are mapped one to one, so list positions and the list size match the
                    // entity. A photo always carries a status, which goes through toStatus.
                    UserPhoto(
                        isPrivate = it.isPrivate,
                        photoUrl = UserPhotoUrl(
                            original = it.photoUrl.original,
                            profileSquare500 = it.photoUrl.profileSquare500,
                            profileNormal = it.photoUrl.profileNormal,
                            thumbnail = it.photoUrl.thumbnail
                        ),
                        status = toStatus(it.status)
                    )
                }
            }
        ),
        photoCount = entity.photoCount,
        photoCountDetails = entity.photoCountDetails?.let {
            // Copies the approved, pending and pendingForProfile counts for public and private
            // photos into CountSnapshot values without change. An entity with no count details
            // gives null details, not zero counts.
            UserPhotoCountDetails(
                publicCount = CountSnapshot(
                    approved = it.publicCount.approved,
                    pending = it.publicCount.pending,
                    pendingForProfile = it.publicCount.pendingForProfile
                ),
                privateCount = CountSnapshot(
                    approved = it.privateCount.approved,
                    pending = it.privateCount.pending,
                    pendingForProfile = it.privateCount.pendingForProfile
                )
            )
        },
        privatePhotosAccessMap = entity.privatePhotosAccessMap?.let {
            // Copies the five access fields one to one. A missing map stays null.
            PrivateAccessSnapshot(
                block = it.block,
                unlocked = it.unlocked,
                requested = it.requested,
                share = it.share,
                request = it.request
            )
        },
        matchStatus = when (entity.matchStatus) {
            // Each DatabaseMatchStatus maps to the MatchStatus of the same name. With no else
            // branch, a new database constant has to be added here before the code compiles. The
            // value is read without ?., so every User from this path has a match status.
            DatabaseMatchStatus.NO_RELATION -> MatchStatus.NO_RELATION
            DatabaseMatchStatus.REJECTED_BY_USER -> MatchStatus.REJECTED_BY_USER
            DatabaseMatchStatus.UNFRIENDED_BY_USER -> MatchStatus.UNFRIENDED_BY_USER
            DatabaseMatchStatus.REQUEST_RECEIVED -> MatchStatus.REQUEST_RECEIVED
            DatabaseMatchStatus.REQUEST_SENT -> MatchStatus.REQUEST_SENT
            DatabaseMatchStatus.FRIENDS_BY_USER -> MatchStatus.FRIENDS_BY_USER
        },
        profileDetails = entity.profileDetails.map { details ->
            UserProfileDetails(
                aboutMe = details.aboutMe.let { am ->
                    UserAboutMe(
                        text = am.text,
                        status = toProfileTextStatus(am.status),
                        pending = am.pending,
                        approved = am.approved
                    )
                },
                expectations = details.expectations.let { ex ->
                    UserExpectations(
                        text = ex.text,
                        status = toProfileTextStatus(ex.status),
                        pending = ex.pending,
                        approved = ex.approved
                    )
                },
                headline = UserHeadline(text = details.headline.text)
            )
        },
        lookingFor = entity.lookingFor?.map {
            // Entries are mapped in place, so the order and any duplicates in the entity's list
            // are kept. A null list stays null and an empty list stays empty.
            when (it) {
                DatabaseLookingFor.WOMEN -> LookingFor.WOMEN
                DatabaseLookingFor.MEN -> LookingFor.MEN
                DatabaseLookingFor.COUPLES -> LookingFor.COUPLES
                DatabaseLookingFor.TRANS -> LookingFor.TRANS
            }
        },
        age = entity.age,
        sexualOrientation = entity.sexualOrientation?.toSexualOrientation(),
        bodyType = entity.bodyType?.toBodyType(),
        height = entity.height,
        eyeColor = entity.eyeColor?.toEyeColor(),
        hairColor = entity.hairColor?.toHairColor(),
        languages = entity.languages?.map { toLanguage(it) },
        ethnicity = entity.ethnicity?.toEthnicity(),
        relationshipStatus = entity.relationshipStatus?.let {
            // Maps each of the five relationship statuses by name, with no else branch. A null
            // status stays null.
            when (it) {
                DatabaseRelationshipStatus.SINGLE -> RelationshipStatus.SINGLE
                DatabaseRelationshipStatus.MARRIED -> RelationshipStatus.MARRIED
                DatabaseRelationshipStatus.INVOLVED -> RelationshipStatus.INVOLVED
                DatabaseRelationshipStatus.DOES_NOT_MATTER -> RelationshipStatus.DOES_NOT_MATTER
                DatabaseRelationshipStatus.OPEN_RELATIONSHIP -> RelationshipStatus.OPEN_RELATIONSHIP
            }
        },
        zodiac = entity.zodiac?.toZodiac(),
        partnerAge = entity.partnerAge,
        partnerSexualOrientation = entity.partnerSexualOrientation?.toSexualOrientation(),
        partnerProfileAttributes = entity.partnerProfileAttributes?.map { attr ->
            UserProfileAttributes(
                bodyType = attr.bodyType?.toBodyType(),
                height = attr.height,
                eyeColor = attr.eyeColor?.toEyeColor(),
                hairColor = attr.hairColor?.toHairColor(),
                languages = attr.languages?.map { toLanguage(it) },
                ethnicity = attr.ethnicity?.toEthnicity(),
                zodiac = attr.zodiac?.toZodiac()
            )
        },
        interestedInFormatted = entity.interestedInFormatted,
        interestedIn = entity.interestedIn,
        geolocation = entity.geolocation.let {
            // Copies the coordinates and the city without range checks. countryCode is passed as
            // stored, whereas fromProfile replaces a null code with an empty string.
            UserGeolocation(
                latitude = it.latitude,
                longitude = it.longitude,
                cityDisplayName = it.cityDisplayName,
                countryCode = it.countryCode
            )
        },
        birthday = entity.birthday,
        partnerBirthday = entity.partnerBirthday,
        userPreferences = entity.userPreferences.let {
            // isSocialLogin is copied as stored. Only the verification status is translated.
            UserUserPreferences(
                isSocialLogin = it.isSocialLogin,
                phoneVerificationStatus = when (it.phoneVerificationStatus) {
                    // Four statuses map by name. Every other value of the stored status goes
                    // through else to NOT_NEEDED, so a new database status would be read as
                    // NOT_NEEDED unless it is added here.
                    DatabaseUserPhoneVerificationStatus.REQUIRED -> UserPhoneVerificationStatus.REQUIRED
                    DatabaseUserPhoneVerificationStatus.SUBMITTED -> UserPhoneVerificationStatus.SUBMITTED
                    DatabaseUserPhoneVerificationStatus.VERIFIED -> UserPhoneVerificationStatus.VERIFIED
                    DatabaseUserPhoneVerificationStatus.LOCKED_OUT -> UserPhoneVerificationStatus.LOCKED_OUT
                    else -> UserPhoneVerificationStatus.NOT_NEEDED
                }
            )
        },
        isSessionUser = true,
        registeredAfterPhoneVerificationEnabled = entity.registeredAfterPhoneVerificationEnabled
    )

    /**
     * Builds a User from a UI Profile. Enum fields and lists already have the types User holds and
     * are passed straight through; only the nested wrappers are rebuilt. Where the Profile may
     * hold null, fixed values take over. A photo with no status becomes REJECTED, a null
     * countryCode becomes an empty string, missing preferences become isSocialLogin 0, and a null
     * isSessionUser becomes true. Unlike fromDatabase, this path passes isProblematic through.
     */
    fun fromProfile(profile: Profile): User = User(
        userId = profile.userId,
        username = profile.username,
        email = profile.email,
        gender = profile.gender,
        fullLocation = profile.fullLocation,
        isFavorite = profile.isFavorite,
        isOnline = profile.isOnline,
        metricSystem = profile.metricSystem,
        isZensaZaDisplay = profile.isZensaZaDisplay,
        profilePhoto = profile.profilePhoto?.let {
            // Decency and status are passed as they are, null included. The gallery photos below
            // instead have a null status replaced.
            UserProfilePhoto(
                photoUrl = it.photoUrl.toUserPhotoUrl(),
                decency = it.decency,
                status = it.status
            )
        },
        photosWrapper = UserPhotosWrapper(
            photos = profile.photosWrapper.photos.map { p ->
                p.let {
                    // A photo with no status is given REJECTED, so a missing status never counts
                    // as approved or pending. Every photo keeps its original index.
                    UserPhoto(
                        isPrivate = it.isPrivate,
                        photoUrl = it.photoUrl.toUserPhotoUrl(),
                        status = it.status ?: Status.REJECTED
                    )
                }
            }
        ),
        photoCount = profile.photoCount,
        photoCountDetails = profile.photoCountDetails?.let {
            // Same copy as in fromDatabase, from the UI count types into CountSnapshot. Null
            // details stay null.
            UserPhotoCountDetails(
                publicCount = CountSnapshot(
                    approved = it.publicCount.approved,
                    pending = it.publicCount.pending,
                    pendingForProfile = it.publicCount.pendingForProfile
                ),
                privateCount = CountSnapshot(
                    approved = it.privateCount.approved,
                    pending = it.privateCount.pending,
                    pendingForProfile = it.privateCount.pendingForProfile
                )
            )
        },
        privatePhotosAccessMap = profile.privatePhotosAccessMap?.let {
            // The five access fields go from PrivatePhotosAccessMap into PrivateAccessSnapshot one
            // to one.
            PrivateAccessSnapshot(
                block = it.block,
                unlocked = it.unlocked,
                requested = it.requested,
                share = it.share,
                request = it.request
            )
        },
        matchStatus = profile.matchStatus,
        profileDetails = profile.profileDetails.map { details ->
            UserProfileDetails(
                aboutMe = details.aboutMe.let { am ->
                    UserAboutMe(
                        text = am.text,
                        status = am.status,
                        pending = am.pending,
                        approved = am.approved
                    )
                },
                expectations = details.expectations.let { ex ->
                    UserExpectations(
                        text = ex.text,
                        status = ex.status,
                        pending = ex.pending,
                        approved = ex.approved
                    )
                },
                headline = UserHeadline(text = details.headline.text)
            )
        },
        lookingFor = profile.lookingFor,
        age = profile.age,
        sexualOrientation = profile.sexualOrientation,
        bodyType = profile.bodyType,
        height = profile.height,
        eyeColor = profile.eyeColor,
        hairColor = profile.hairColor,
        languages = profile.languages,
        ethnicity = profile.ethnicity,
        relationshipStatus = profile.relationshipStatus,
        zodiac = profile.zodiac,
        partnerAge = profile.partnerAge,
        partnerSexualOrientation = profile.partnerSexualOrientation,
        partnerProfileAttributes = profile.partnerProfileAttributes?.map { attr ->
            UserProfileAttributes(
                bodyType = attr.bodyType,
                height = attr.height,
                eyeColor = attr.eyeColor,
                hairColor = attr.hairColor,
                languages = attr.languages,
                ethnicity = attr.ethnicity,
                zodiac = attr.zodiac
            )
        },
        interestedInFormatted = profile.interestedInFormatted,
        interestedIn = profile.interestedIn,
        geolocation = profile.geolocation.let {
            // A Profile with no countryCode gives an empty string here. toProfile copies that
            // empty string back, so a null country comes back as an empty string after a Profile
            // to User to Profile round trip.
            UserGeolocation(
                latitude = it.latitude,
                longitude = it.longitude,
                cityDisplayName = it.cityDisplayName,
                countryCode = it.countryCode ?: ""
            )
        },
        birthday = profile.birthday,
        partnerBirthday = profile.partnerBirthday,
        userPreferences = profile.userPreferences?.let {
            // For present preferences, a null isSocialLogin becomes 0 and the integer code is
            // decoded by toPhoneVerificationStatus, so code 3 gives VERIFIED and null or 7 gives
            // NOT_NEEDED. When preferences are missing, the result has isSocialLogin 0 and leaves
            // phoneVerificationStatus to the constructor's default.
            UserUserPreferences(
                isSocialLogin = it.isSocialLogin ?: 0,
                phoneVerificationStatus = it.phoneVerificationCode.toPhoneVerificationStatus()
            )
        } ?: UserUserPreferences(isSocialLogin = 0),
        isSessionUser = profile.isSessionUser ?: true,
        registeredAfterPhoneVerificationEnabled = profile.registeredAfterPhoneVerificationEnabled,
        isProblematic = profile.isProblematic
    )

    /**
     * Builds the UI Profile from a User, the reverse of fromProfile. Nested wrappers are rebuilt
     * with the Profile's own types, and photo URL fields are renamed back to the image-prefixed
     * names. Enum fields and lists are passed straight through. A null user gives a Profile built
     * from every constructor default, so the return value is never null.
     */
    fun toProfile(user: User?): Profile {
        if (user == null) {
            return Profile()
        }

        // isSessionUser is copied as it is, so a User made by fromDatabase reaches the Profile
        // with true.
        return Profile(
            userId = user.userId,
            username = user.username,
            email = user.email,
            gender = user.gender,
            fullLocation = user.fullLocation,
            isFavorite = user.isFavorite,
            isSessionUser = user.isSessionUser,
            isOnline = user.isOnline,
            metricSystem = user.metricSystem,
            isZensaZaDisplay = user.isZensaZaDisplay,
            profilePhoto = user.profilePhoto?.let {
                // Each URL goes to the field of the same size: original to imageOriginal,
                // profileSquare500 to imageSquare500, profileNormal to imageNormal and thumbnail
                // to imageThumbnail. toUserPhotoUrl does the opposite renaming.
                ProfilePhoto(
                    photoUrl = PhotoUrl(
                        imageOriginal = it.photoUrl.original,
                        imageSquare500 = it.photoUrl.profileSquare500,
                        imageNormal = it.photoUrl.profileNormal,
                        imageThumbnail = it.photoUrl.thumbnail
                    ),
                    decency = it.decency,
                    status = it.status
                )
            },
            photosWrapper = PhotosWrapper(
                photos = user.photosWrapper.photos.map { p ->
                    p.let {
                        // Photos are kept at their index here too, so the order survives a round
                        // trip through fromProfile.
                        Photo(
                            photoUrl = PhotoUrl(
                                imageOriginal = it.photoUrl.original,
                                imageSquare500 = it.photoUrl.profileSquare500,
                                imageNormal = it.photoUrl.profileNormal,
                                imageThumbnail = it.photoUrl.thumbnail
                            ),
                            isPrivate = it.isPrivate,
                            status = it.status
                        )
                    }
                }
            ),
            photoCount = user.photoCount,
            photoCountDetails = user.photoCountDetails?.let {
                // Counts move into PhotoCountWrapper unchanged. A User without count details gives
                // a Profile whose details are null.
                PhotoCountDetails(
                    publicCount = PhotoCountWrapper(
                        approved = it.publicCount.approved,
                        pending = it.publicCount.pending,
                        pendingForProfile = it.publicCount.pendingForProfile
                    ),
                    privateCount = PhotoCountWrapper(
                        approved = it.privateCount.approved,
                        pending = it.privateCount.pending,
                        pendingForProfile = it.privateCount.pendingForProfile
                    )
                )
            },
            privatePhotosAccessMap = user.privatePhotosAccessMap?.let {
                // The five access fields are copied one to one. A User without an access map gives
                // a null map.
                PrivatePhotosAccessMap(
                    block = it.block,
                    unlocked = it.unlocked,
                    requested = it.requested,
                    share = it.share,
                    request = it.request
                )
            },
            matchStatus = user.matchStatus,
            profileDetails = user.profileDetails.map { details ->
                ProfileDetails(
                    aboutMe = details.aboutMe.let { am ->
                        AboutMe(
                            text = am.text,
                            status = am.status,
                            pending = am.pending,
                            approved = am.approved
                        )
                    },
                    expectations = details.expectations.let { ex ->
                        Expectations(
                            text = ex.text,
                            status = ex.status,
                            pending = ex.pending,
                            approved = ex.approved
                        )
                    },
                    headline = Headline(text = details.headline.text)
                )
            },
            lookingFor = user.lookingFor,
            age = user.age,
            sexualOrientation = user.sexualOrientation,
            bodyType = user.bodyType,
            height = user.height,
            eyeColor = user.eyeColor,
            hairColor = user.hairColor,
            languages = user.languages,
            ethnicity = user.ethnicity,
            relationshipStatus = user.relationshipStatus,
            zodiac = user.zodiac,
            partnerAge = user.partnerAge,
            partnerSexualOrientation = user.partnerSexualOrientation,
            partnerProfileAttributes = user.partnerProfileAttributes?.map { attr ->
                ProfileAttributes(
                    bodyType = attr.bodyType,
                    height = attr.height,
                    eyeColor = attr.eyeColor,
                    hairColor = attr.hairColor,
                    languages = attr.languages,
                    ethnicity = attr.ethnicity,
                    zodiac = attr.zodiac
                )
            },
            interestedInFormatted = user.interestedInFormatted,
            interestedIn = user.interestedIn,
            geolocation = user.geolocation.let {
                // Coordinates, city and countryCode are copied as they stand, with no default
                // added on this side.
                Geolocation(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    cityDisplayName = it.cityDisplayName,
                    countryCode = it.countryCode
                )
            },
            birthday = user.birthday,
            partnerBirthday = user.partnerBirthday,
            userPreferences = user.userPreferences.let {
                // isSocialLogin is copied. The phone status is flattened to the integer code that
                // fromProfile decodes again.
                UserPreferences(
                    isSocialLogin = it.isSocialLogin,
                    phoneVerificationCode = when (it.phoneVerificationStatus) {
                        // Codes 0 to 4 mirror toPhoneVerificationStatus, so each listed status
                        // survives a round trip. For example, LOCKED_OUT writes 4 and reads back
                        // as LOCKED_OUT, while NOT_NEEDED writes 0 and comes back through that
                        // function's else branch. Any status not listed also writes 0.
                        UserPhoneVerificationStatus.NOT_NEEDED -> 0
                        UserPhoneVerificationStatus.REQUIRED -> 1
                        UserPhoneVerificationStatus.SUBMITTED -> 2
                        UserPhoneVerificationStatus.VERIFIED -> 3
                        UserPhoneVerificationStatus.LOCKED_OUT -> 4
                        else -> 0
                    }
                )
            },
            registeredAfterPhoneVerificationEnabled = user.registeredAfterPhoneVerificationEnabled,
            isProblematic = user.isProblematic
        )
    }

    // Reads back the integer code that toProfile writes; any other code, or none, is NOT_NEEDED.
    private fun Int?.toPhoneVerificationStatus(): UserPhoneVerificationStatus = when (this) {
        // These numbers must match the ones toProfile writes. Changing a code on one side only
        // would make that status read back as NOT_NEEDED.
        1 -> UserPhoneVerificationStatus.REQUIRED
        2 -> UserPhoneVerificationStatus.SUBMITTED
        3 -> UserPhoneVerificationStatus.VERIFIED
        4 -> UserPhoneVerificationStatus.LOCKED_OUT
        else -> UserPhoneVerificationStatus.NOT_NEEDED
    }

}

/**
 * Renames the UI PhotoUrl fields to the UserPhotoUrl names and keeps every value. fromProfile uses
 * it for the profile photo and for each gallery photo; fromDatabase and toProfile build their URL
 * objects inline.
 */
fun PhotoUrl.toUserPhotoUrl(): UserPhotoUrl = UserPhotoUrl(
    original = imageOriginal,
    profileSquare500 = imageSquare500,
    profileNormal = imageNormal,
    thumbnail = imageThumbnail
)
