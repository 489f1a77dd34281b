/*
 * Holds one user's profile as an immutable value: account fields, photo and private-access data,
 * match status, personal and partner attributes, location and preferences. Every property has a
 * default, so callers can build a `User` from any subset of named arguments. The class has no
 * methods of its own, so changes go through the generated `copy`.
 */
package app.user

import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.RelationshipStatus
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import soltalia.android.ui.data.profile.attributes.Zodiac

/**
 * Defaults differ by property, so callers must handle both forms. `profileDetails` and
 * `interestedInFormatted` default to empty and are never null. `lookingFor`, `languages`,
 * `interestedIn` and `partnerProfileAttributes` default to null, so "unset" differs from "empty".
 * `gender` defaults to `COUPLE`, and `isOnline` is an `Int` starting at 0. Equality compares every
 * property, including nested photo and preference objects.
 */
data class User(
    val userId: Int = 0,
    val username: String = "",
    val email: String = "",
    val gender: Gender = Gender.COUPLE,
    val fullLocation: String = "",
    val isFavorite: Boolean? = false,
    val isOnline: Int = 0,
    val metricSystem: Boolean = true,
    val isZensaZaDisplay: Boolean = false,
    val profilePhoto: UserProfilePhoto? = null,
    val photosWrapper: UserPhotosWrapper = UserPhotosWrapper(photos = emptyList()),
    val photoCount: Int? = 0,
    val photoCountDetails: UserPhotoCountDetails? = UserPhotoCountDetails(),
    val privatePhotosAccessMap: PrivateAccessSnapshot? = PrivateAccessSnapshot(),
    val matchStatus: MatchStatus = MatchStatus.NO_RELATION,
    val profileDetails: List<UserProfileDetails> = listOf(),
    val lookingFor: List<LookingFor>? = null,
    val age: Int = 0,
    val sexualOrientation: SexualOrientation? = null,
    val bodyType: BodyType? = null,
    val height: String? = null,
    val eyeColor: EyeColor? = null,
    val hairColor: HairColor? = null,
    val languages: List<Language>? = null,
    val ethnicity: Ethnicity? = null,
    val relationshipStatus: RelationshipStatus? = null,
    val zodiac: Zodiac? = null,
    val partnerAge: Int = 0,
    val partnerSexualOrientation: SexualOrientation? = null,
    val partnerProfileAttributes: List<UserProfileAttributes>? = null,
    val interestedInFormatted: Map<String, String> = mapOf(),
    val interestedIn: List<String>? = null,
    val geolocation: UserGeolocation = UserGeolocation(),
    val birthday: String = "",
    val partnerBirthday: String = "",
    val userPreferences: UserUserPreferences = UserUserPreferences(),
    val isSessionUser: Boolean = false,
    val registeredAfterPhoneVerificationEnabled: Boolean = false,
    val isProblematic: Boolean = false
) {
}
