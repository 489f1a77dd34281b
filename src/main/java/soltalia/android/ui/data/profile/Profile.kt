/*
 * Describes one user profile as the server's JSON sends it, for Moshi to turn into a Kotlin
 * object. Each constructor property maps one JSON key to a typed value. Nested model classes and
 * attribute enums hold the structured parts, and qualifier annotations send awkward fields through
 * their own adapters. Two mutable flags are declared in the class body, outside the primary
 * constructor, so data-class equality and copying leave them out.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.architecture.network.adapter.AnyToBoolean
import soltalia.android.architecture.network.adapter.BooleanFallbackOnNull
import soltalia.android.architecture.network.adapter.EmptyArrayAsNull
import soltalia.android.architecture.network.adapter.EmptyArrayAsNullJsonObject
import soltalia.android.architecture.network.adapter.SingleToArray
import soltalia.android.architecture.network.adapter.StringFallbackOnObject
import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.RelationshipStatus
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import soltalia.android.ui.data.profile.attributes.Zodiac

/**
 * Moshi generates this adapter at compile time, and a missing key takes the constructor default: a
 * response without "gender" yields Gender.COUPLE, and one without "photos" yields a PhotosWrapper
 * around an empty list. A default covers only a missing key. A missing "photo_count" gives 0, but
 * "photo_count": null gives null, and an explicit null on a non-null field such as username makes
 * the adapter throw instead of using "". Fields tagged SingleToArray, EmptyArrayAsNull and similar
 * need adapters for those qualifiers registered on the parsing Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class Profile(

    @Json(name = "user_id")
    val userId: Int = 0,

    @Json(name = "username")
    val username: String = "",

    @Json(name = "email")
    val email: String = "",

    @Json(name = "gender")
    val gender: Gender = Gender.COUPLE,

    @Json(name = "full_location")
    val fullLocation: String = "",

    @Json(name = "is_favorite")
    @AnyToBoolean @BooleanFallbackOnNull
    val isFavorite: Boolean? = false,

    @Json(name = "is_session_user")
    @AnyToBoolean @BooleanFallbackOnNull
    val isSessionUser: Boolean? = false,

    @Json(name = "is_online")
    val isOnline: Int = 0,

    @Json(name = "metric_system")
    val metricSystem: Boolean = true,

    @Json(name = "is_private_photo_display")
    val isZensaZaDisplay: Boolean = false,

    @Json(name = "profile_photo")
    @EmptyArrayAsNull
    val profilePhoto: ProfilePhoto? = null,

    @Json(name = "photos")
    val photosWrapper: PhotosWrapper = PhotosWrapper(listOf()),

    @Json(name = "photo_count")
    val photoCount: Int? = 0,

    @Json(name = "photo_count_details")
    val photoCountDetails: PhotoCountDetails? = PhotoCountDetails(),

    @Json(name = "private_photos_access_map")
    @EmptyArrayAsNull
    val privatePhotosAccessMap: PrivatePhotosAccessMap? = PrivatePhotosAccessMap(),

    @Json(name = "friends_status")
    val matchStatus: MatchStatus = MatchStatus.NO_RELATION,

    @Json(name = "profile_texts")
    @SingleToArray
    val profileDetails: List<ProfileDetails> = emptyList(),

    @Json(name = "looking_for")
    val lookingFor: List<LookingFor>? = null,

    @Json(name = "age")
    val age: Int = 0,

    @Json(name = "sexual_orientation")
    val sexualOrientation: SexualOrientation? = null,

    @Json(name = "body_type")
    val bodyType: BodyType? = null,

    @Json(name = "height")
    val height: String? = null,

    @Json(name = "eye_color")
    val eyeColor: EyeColor? = null,

    @Json(name = "hair_color")
    val hairColor: HairColor? = null,

    @Json(name = "languages")
    @SingleToArray
    val languages: List<Language>? = null,

    @Json(name = "ethnicity")
    val ethnicity: Ethnicity? = null,

    @Json(name = "relationship_status")
    val relationshipStatus: RelationshipStatus? = null,

    @Json(name = "zodiac")
    val zodiac: Zodiac? = null,

    @Json(name = "user_partner_age")
    val partnerAge: Int = 0,

    @Json(name = "user_partner_sexual_orientation")
    val partnerSexualOrientation: SexualOrientation? = null,

    @Json(name = "user_partner_attributes")
    @SingleToArray
    val partnerProfileAttributes: List<ProfileAttributes>? = null,

    @Json(name = "interested_in_formatted")
    val interestedInFormatted: Map<String, String> = mapOf(),

    @Json(name = "interested_in")
    val interestedIn: List<String>? = null,

    @Json(name = "google_location")
    val geolocation: Geolocation = Geolocation(),

    @Json(name = "birthday")
    val birthday: String = "",

    @Json(name = "user_partner_birthday")
    @StringFallbackOnObject
    val partnerBirthday: String = "",

    @Json(name = "is_new")
    val isNew: Boolean = false,

    @Json(name = "private_photo_requests_received")
    @EmptyArrayAsNullJsonObject
    val zensaZaRequestsReceived: Map<String, ZensaZaRequestTime>? = mapOf(),

    @Json(name = "private_photo_requests_granted")
    @EmptyArrayAsNullJsonObject
    val zensaZaRequestsGranted: Map<String, ZensaZaRequestTime>? = mapOf(),

    @Json(name = "private_photo_requests_sent")
    @EmptyArrayAsNullJsonObject
    val zensaZaRequestsSent: Map<String, ZensaZaRequestTime>? = mapOf(),

    @Json(name = "private_photo_requests_approved")
    @EmptyArrayAsNullJsonObject
    val zensaZaRequestsApproved: Map<String, ZensaZaRequestTime>? = mapOf(),

    @Json(name = "registered_after_phone_verification_enabled")
    val registeredAfterPhoneVerificationEnabled: Boolean = false,

    @Json(name = "user_preferences")
    @EmptyArrayAsNull
    val userPreferences: UserPreferences? = UserPreferences(),

    @Json(name = "is_problematic")
    val isProblematic: Boolean = false,
) {
    // Because this sits in the body, equals, hashCode and toString ignore it, so a blocked and an
    // unblocked profile with identical fields compare equal. Anything that spots changes through
    // equality, such as a diff of two profile lists, will miss a change to this flag alone.
    var isBlocked: Boolean = false

    // Like isBlocked, this sits outside the JSON mapping and the data-class members. Any profile
    // built by the adapter starts with false here, and copies do too.
    var isDeleted: Boolean = false
}
