/*
 * Holds one user's profile as an immutable record whose fields use the database model types for
 * enums, photos, geolocation and preferences. It has no behaviour of its own. The data class
 * supplies equals, hashCode, toString, copy and componentN over every constructor property, and
 * @JvmField makes each property a public Java field with no getter.
 */
package app.user.entity

import com.jalriza.soltalia.android.database.model.user.DatabaseBodyType
import com.jalriza.soltalia.android.database.model.user.DatabaseEthnicity
import com.jalriza.soltalia.android.database.model.user.DatabaseEyeColor
import com.jalriza.soltalia.android.database.model.user.DatabaseGender
import com.jalriza.soltalia.android.database.model.user.DatabaseHairColor
import com.jalriza.soltalia.android.database.model.user.DatabaseLanguage
import com.jalriza.soltalia.android.database.model.user.DatabaseLookingFor
import com.jalriza.soltalia.android.database.model.user.DatabaseMatchStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseRelationshipStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseSexualOrientation
import com.jalriza.soltalia.android.database.model.user.DatabaseUserGeolocation
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotoCountDetails
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotosWrapper
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPreferences
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPrivatePhotosAccessMap
import com.jalriza.soltalia.android.database.model.user.DatabaseUserProfileAttributes
import com.jalriza.soltalia.android.database.model.user.DatabaseUserProfileDetails
import com.jalriza.soltalia.android.database.model.user.DatabaseUserProfilePhoto
import com.jalriza.soltalia.android.database.model.user.DatabaseZodiac

/**
 * Every property is a val, so an edited user is made with copy, which keeps unchanged fields by
 * reference. Nullable properties such as isFavorite, photoCount, lookingFor and languages may be
 * absent, so isFavorite has three states: true, false and null. Non-null ones, including
 * profileDetails, interestedInFormatted and geolocation, must always be supplied. isOnline is an
 * Int, and height, birthday and partnerBirthday are Strings, so any parsing or range check happens
 * outside this class. Two users are equal only when all properties, lists and maps included, are
 * equal.
 */
data class UserEntity(
    @JvmField val userId: Int,
    @JvmField val username: String,
    @JvmField val email: String,
    @JvmField val gender: DatabaseGender,
    @JvmField val fullLocation: String,
    @JvmField val isFavorite: Boolean?,
    @JvmField val isOnline: Int,
    @JvmField val metricSystem: Boolean,
    @JvmField val isZensaZaDisplay: Boolean,
    @JvmField val profilePhoto: DatabaseUserProfilePhoto?,
    @JvmField val photosWrapper: DatabaseUserPhotosWrapper,
    @JvmField val photoCount: Int?,
    @JvmField val photoCountDetails: DatabaseUserPhotoCountDetails?,
    @JvmField val privatePhotosAccessMap: DatabaseUserPrivatePhotosAccessMap?,
    @JvmField val matchStatus: DatabaseMatchStatus,
    @JvmField val profileDetails: List<DatabaseUserProfileDetails>,
    @JvmField val lookingFor: List<DatabaseLookingFor>?,
    @JvmField val age: Int,
    @JvmField val sexualOrientation: DatabaseSexualOrientation?,
    @JvmField val bodyType: DatabaseBodyType?,
    @JvmField val height: String?,
    @JvmField val eyeColor: DatabaseEyeColor?,
    @JvmField val hairColor: DatabaseHairColor?,
    @JvmField val languages: List<DatabaseLanguage>?,
    @JvmField val ethnicity: DatabaseEthnicity?,
    @JvmField val relationshipStatus: DatabaseRelationshipStatus?,
    @JvmField val zodiac: DatabaseZodiac?,
    @JvmField val partnerAge: Int,
    @JvmField val partnerSexualOrientation: DatabaseSexualOrientation?,
    @JvmField val partnerProfileAttributes: List<DatabaseUserProfileAttributes>?,
    @JvmField val interestedInFormatted: Map<String, String>,
    @JvmField val interestedIn: List<String>?,
    @JvmField val geolocation: DatabaseUserGeolocation,
    @JvmField val birthday: String,
    @JvmField val partnerBirthday: String,
    @JvmField val userPreferences: DatabaseUserPreferences,
    @JvmField val registeredAfterPhoneVerificationEnabled: Boolean
)
