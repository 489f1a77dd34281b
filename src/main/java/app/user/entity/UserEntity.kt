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
 * Being a data class, equality, hashCode and copy cover every field, lists and maps included, so
 * two rows are equal only when all of them match. The nullable fields are ones that may be absent,
 * and callers must handle null separately from an empty list or a false value. isOnline is an Int
 * rather than a Boolean, so a mapping from it must decide which values count as online. birthday,
 * partnerBirthday and height stay unparsed Strings, so any format checking happens outside this
 * class.
 */
data class UserEntity(
    val userId: Int,
    val username: String,
    val email: String,
    val gender: DatabaseGender,
    val fullLocation: String,
    val isFavorite: Boolean?,
    val isOnline: Int,
    val metricSystem: Boolean,
    val isZensaZaDisplay: Boolean,
    val profilePhoto: DatabaseUserProfilePhoto?,
    val photosWrapper: DatabaseUserPhotosWrapper,
    val photoCount: Int?,
    val photoCountDetails: DatabaseUserPhotoCountDetails?,
    val privatePhotosAccessMap: DatabaseUserPrivatePhotosAccessMap?,
    val matchStatus: DatabaseMatchStatus,
    val profileDetails: List<DatabaseUserProfileDetails>,
    val lookingFor: List<DatabaseLookingFor>?,
    val age: Int,
    val sexualOrientation: DatabaseSexualOrientation?,
    val bodyType: DatabaseBodyType?,
    val height: String?,
    val eyeColor: DatabaseEyeColor?,
    val hairColor: DatabaseHairColor?,
    val languages: List<DatabaseLanguage>?,
    val ethnicity: DatabaseEthnicity?,
    val relationshipStatus: DatabaseRelationshipStatus?,
    val zodiac: DatabaseZodiac?,
    val partnerAge: Int,
    val partnerSexualOrientation: DatabaseSexualOrientation?,
    val partnerProfileAttributes: List<DatabaseUserProfileAttributes>?,
    val interestedInFormatted: Map<String, String>,
    val interestedIn: List<String>?,
    val geolocation: DatabaseUserGeolocation,
    val birthday: String,
    val partnerBirthday: String,
    val userPreferences: DatabaseUserPreferences,
    val registeredAfterPhoneVerificationEnabled: Boolean
)
