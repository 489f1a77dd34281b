/*
 * Converts Profile objects to and from JSON objects with Moshi, mapping mostly snake_case keys,
 * plus the camelCase isBlocked and isDeleted, onto Kotlin properties. Each value goes through a
 * field adapter that is fetched once from the Moshi instance when this adapter is built; some of
 * these are chosen by qualifier annotations such as SingleToArray or EmptyArrayAsNull. While
 * reading, fromJson records which keys appeared in two 32-bit masks. It calls the primary
 * constructor when every constructor key was seen, and otherwise a defaults constructor that is
 * found by reflection and cached in constructorRef. isBlocked and isDeleted are not constructor
 * arguments, so both paths assign them on the new object afterwards.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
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
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [Profile].
 */
public class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
  /**
   * selectName returns the position of a key in this list, so the when branches in fromJson are
   * indexed by this order: index 0 is user_id, 31 is interested_in_formatted, and 44 and 45 are
   * isBlocked and isDeleted. Inserting a key shifts every later branch index. A name not in the
   * list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "username", "email", "gender",
      "full_location", "is_favorite", "is_session_user", "is_online", "metric_system",
      "is_private_photo_display", "profile_photo", "photos", "photo_count",
      "photo_count_details", "private_photos_access_map", "friends_status", "profile_texts",
      "looking_for", "age", "sexual_orientation", "body_type", "height", "eye_color", "hair_color",
      "languages", "ethnicity", "relationship_status", "zodiac", "user_partner_age",
      "user_partner_sexual_orientation", "user_partner_attributes", "interested_in_formatted",
      "interested_in", "google_location", "birthday", "user_partner_birthday", "is_new",
      "private_photo_requests_received", "private_photo_requests_granted",
      "private_photo_requests_sent", "private_photo_requests_approved",
      "registered_after_phone_verification_enabled", "user_preferences", "is_problematic",
      "isBlocked", "isDeleted")

  /**
   * The third argument labels the lookup in Moshi's error messages. This single primitive Int
   * adapter also reads and writes isOnline, age and partnerAge, and fromJson rejects a null result
   * for all four.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "userId")

  /**
   * Shared by username, email, fullLocation and birthday on both read and write; each of them is
   * required to be non-null in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * gender is required: a null result from this adapter makes fromJson throw.
   */
  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  /**
   * Moshi matches adapters on the type plus the full qualifier set, so this is the Boolean adapter
   * registered for AnyToBoolean and BooleanFallbackOnNull(false) together. It serves isFavorite
   * and isSessionUser, whose null results are kept rather than rejected.
   */
  private val nullableBooleanFallbackOnNullAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, setOf(AnyToBooleanImpl(),
      BooleanFallbackOnNullImpl()), "isFavorite")

  /**
   * Primitive boolean adapter shared by metricSystem, isZensaZaDisplay, isNew,
   * registeredAfterPhoneVerificationEnabled, isProblematic, isBlocked and isDeleted; every one of
   * them rejects null in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "metricSystem")

  /**
   * Qualified with EmptyArrayAsNull; fromJson stores its result for profilePhoto without a null
   * check.
   */
  private val profilePhotoAdapter: JsonAdapter<ProfilePhoto> =
      moshi.adapter(ProfilePhoto::class.java, setOf(EmptyArrayAsNullImpl()), "profilePhoto")

  /**
   * Reads the photos key into photosWrapper, which must not be null.
   */
  private val photosWrapperAdapter: JsonAdapter<PhotosWrapper> =
      moshi.adapter(PhotosWrapper::class.java, emptySet(), "photosWrapper")

  /**
   * Boxed Int adapter for photoCount, so a null result is stored as is instead of being rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "photoCount")

  /**
   * photoCountDetails is stored without a null check.
   */
  private val photoCountDetailsAdapter: JsonAdapter<PhotoCountDetails> =
      moshi.adapter(PhotoCountDetails::class.java, emptySet(), "photoCountDetails")

  /**
   * Carries the same EmptyArrayAsNull qualifier as profilePhotoAdapter; its result is stored
   * without a null check.
   */
  private val privatePhotosAccessMapAdapter: JsonAdapter<PrivatePhotosAccessMap> =
      moshi.adapter(PrivatePhotosAccessMap::class.java, setOf(EmptyArrayAsNullImpl()),
      "privatePhotosAccessMap")

  /**
   * Reads the friends_status key into matchStatus, which must not be null.
   */
  private val matchStatusAdapter: JsonAdapter<MatchStatus> =
      moshi.adapter(MatchStatus::class.java, emptySet(), "matchStatus")

  /**
   * Qualified with SingleToArray; a null list result for profileDetails is still rejected in
   * fromJson.
   */
  private val listOfProfileDetailsAdapter: JsonAdapter<List<ProfileDetails>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfileDetails::class.java),
      setOf(SingleToArrayImpl()), "profileDetails")

  /**
   * Unqualified list adapter for lookingFor, whose null result is kept.
   */
  private val listOfLookingForAdapter: JsonAdapter<List<LookingFor>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LookingFor::class.java),
      emptySet(), "lookingFor")

  /**
   * Shared by sexualOrientation and partnerSexualOrientation, both stored without a null check.
   */
  private val nullableSexualOrientationAdapter: JsonAdapter<SexualOrientation?> =
      moshi.adapter(SexualOrientation::class.java, emptySet(), "sexualOrientation")

  /**
   * This adapter and the eye colour, hair colour, ethnicity, relationship status and zodiac
   * adapters carry no qualifier. fromJson stores their results without a null check, so a JSON
   * null gives null, while an absent key leaves the Profile default in place.
   */
  private val nullableBodyTypeAdapter: JsonAdapter<BodyType?> =
      moshi.adapter(BodyType::class.java, emptySet(), "bodyType")

  /**
   * Used only for height; a null result is stored.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "height")

  private val nullableEyeColorAdapter: JsonAdapter<EyeColor?> =
      moshi.adapter(EyeColor::class.java, emptySet(), "eyeColor")

  private val nullableHairColorAdapter: JsonAdapter<HairColor?> =
      moshi.adapter(HairColor::class.java, emptySet(), "hairColor")

  /**
   * Qualified with SingleToArray; the result for languages is stored without a null check.
   */
  private val nullableListOfLanguageAdapter: JsonAdapter<List<Language>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Language::class.java),
      setOf(SingleToArrayImpl()), "languages")

  private val nullableEthnicityAdapter: JsonAdapter<Ethnicity?> =
      moshi.adapter(Ethnicity::class.java, emptySet(), "ethnicity")

  private val nullableRelationshipStatusAdapter: JsonAdapter<RelationshipStatus?> =
      moshi.adapter(RelationshipStatus::class.java, emptySet(), "relationshipStatus")

  private val nullableZodiacAdapter: JsonAdapter<Zodiac?> =
      moshi.adapter(Zodiac::class.java, emptySet(), "zodiac")

  /**
   * Qualified with SingleToArray and used for partnerProfileAttributes; fromJson stores its result
   * without a null check.
   */
  private val nullableListOfProfileAttributesAdapter: JsonAdapter<List<ProfileAttributes>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfileAttributes::class.java),
      setOf(SingleToArrayImpl()), "partnerProfileAttributes")

  /**
   * Reads interested_in_formatted, which must not be null.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "interestedInFormatted")

  /**
   * Reads interested_in into interestedIn; a null result is stored.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "interestedIn")

  /**
   * Reads the google_location key into geolocation, which must not be null.
   */
  private val geolocationAdapter: JsonAdapter<Geolocation> =
      moshi.adapter(Geolocation::class.java, emptySet(), "geolocation")

  /**
   * Impl() supplies the StringFallbackOnObject qualifier. Only partnerBirthday uses this adapter,
   * and fromJson still rejects a null result from it.
   */
  private val nullableStringFallbackOnObjectAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(Impl()), "partnerBirthday")

  /**
   * One adapter instance serves all four request maps (received, granted, sent, approved), and
   * each result is stored without a null check.
   */
  private val nullableMapOfStringZensaZaRequestTimeAdapter:
      JsonAdapter<Map<String, ZensaZaRequestTime>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ZensaZaRequestTime::class.java), setOf(EmptyArrayAsNullJsonObjectImpl()),
      "zensaZaRequestsReceived")

  /**
   * Qualified with EmptyArrayAsNull; userPreferences keeps a null result.
   */
  private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> =
      moshi.adapter(UserPreferences::class.java, setOf(EmptyArrayAsNullImpl()), "userPreferences")

  @Volatile
  private var constructorRef: Constructor<Profile>? = null

  /**
   * The capacity 29 is the exact length of the result: 21 characters for the prefix with its
   * opening parenthesis, 7 for Profile and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Profile").append(')')
  }

  /**
   * Writes one JSON object whose keys follow the same order as options, with each value going
   * through the same field adapter that fromJson uses for that key.
   */
  public override fun toJson(writer: JsonWriter, value: Profile?) {
    // Null handling is left to a nullSafe() wrapper; without one, a null Profile ends the write
    // with NullPointerException before anything is emitted.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name call must be followed by exactly one value write, otherwise JsonWriter rejects
    // the next name; each pair below keeps that order.
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("gender")
    genderAdapter.toJson(writer, value.gender)
    writer.name("full_location")
    stringAdapter.toJson(writer, value.fullLocation)
    writer.name("is_favorite")
    // When a nullable value is null, Moshi's JsonWriter drops the preceding name unless
    // serializeNulls is enabled, so such keys can be missing from the output.
    nullableBooleanFallbackOnNullAdapter.toJson(writer, value.isFavorite)
    writer.name("is_session_user")
    nullableBooleanFallbackOnNullAdapter.toJson(writer, value.isSessionUser)
    writer.name("is_online")
    intAdapter.toJson(writer, value.isOnline)
    writer.name("metric_system")
    booleanAdapter.toJson(writer, value.metricSystem)
    writer.name("is_private_photo_display")
    // The wire key differs from the Kotlin property name here, as it does at photos,
    // friends_status, profile_texts, google_location and the private_photo_requests keys; only the
    // key string appears in the JSON.
    booleanAdapter.toJson(writer, value.isZensaZaDisplay)
    writer.name("profile_photo")
    profilePhotoAdapter.toJson(writer, value.profilePhoto)
    writer.name("photos")
    photosWrapperAdapter.toJson(writer, value.photosWrapper)
    writer.name("photo_count")
    nullableIntAdapter.toJson(writer, value.photoCount)
    writer.name("photo_count_details")
    photoCountDetailsAdapter.toJson(writer, value.photoCountDetails)
    writer.name("private_photos_access_map")
    privatePhotosAccessMapAdapter.toJson(writer, value.privatePhotosAccessMap)
    writer.name("friends_status")
    matchStatusAdapter.toJson(writer, value.matchStatus)
    writer.name("profile_texts")
    listOfProfileDetailsAdapter.toJson(writer, value.profileDetails)
    writer.name("looking_for")
    listOfLookingForAdapter.toJson(writer, value.lookingFor)
    writer.name("age")
    intAdapter.toJson(writer, value.age)
    writer.name("sexual_orientation")
    nullableSexualOrientationAdapter.toJson(writer, value.sexualOrientation)
    writer.name("body_type")
    nullableBodyTypeAdapter.toJson(writer, value.bodyType)
    writer.name("height")
    nullableStringAdapter.toJson(writer, value.height)
    writer.name("eye_color")
    nullableEyeColorAdapter.toJson(writer, value.eyeColor)
    writer.name("hair_color")
    nullableHairColorAdapter.toJson(writer, value.hairColor)
    writer.name("languages")
    nullableListOfLanguageAdapter.toJson(writer, value.languages)
    writer.name("ethnicity")
    nullableEthnicityAdapter.toJson(writer, value.ethnicity)
    writer.name("relationship_status")
    nullableRelationshipStatusAdapter.toJson(writer, value.relationshipStatus)
    writer.name("zodiac")
    nullableZodiacAdapter.toJson(writer, value.zodiac)
    writer.name("user_partner_age")
    intAdapter.toJson(writer, value.partnerAge)
    writer.name("user_partner_sexual_orientation")
    nullableSexualOrientationAdapter.toJson(writer, value.partnerSexualOrientation)
    writer.name("user_partner_attributes")
    nullableListOfProfileAttributesAdapter.toJson(writer, value.partnerProfileAttributes)
    writer.name("interested_in_formatted")
    mapOfStringStringAdapter.toJson(writer, value.interestedInFormatted)
    writer.name("interested_in")
    listOfStringAdapter.toJson(writer, value.interestedIn)
    writer.name("google_location")
    geolocationAdapter.toJson(writer, value.geolocation)
    writer.name("birthday")
    stringAdapter.toJson(writer, value.birthday)
    writer.name("user_partner_birthday")
    nullableStringFallbackOnObjectAdapter.toJson(writer, value.partnerBirthday)
    writer.name("is_new")
    booleanAdapter.toJson(writer, value.isNew)
    writer.name("private_photo_requests_received")
    // The same map adapter writes all four request maps, each under its own key.
    nullableMapOfStringZensaZaRequestTimeAdapter.toJson(writer,
        value.zensaZaRequestsReceived)
    writer.name("private_photo_requests_granted")
    nullableMapOfStringZensaZaRequestTimeAdapter.toJson(writer,
        value.zensaZaRequestsGranted)
    writer.name("private_photo_requests_sent")
    nullableMapOfStringZensaZaRequestTimeAdapter.toJson(writer,
        value.zensaZaRequestsSent)
    writer.name("private_photo_requests_approved")
    nullableMapOfStringZensaZaRequestTimeAdapter.toJson(writer,
        value.zensaZaRequestsApproved)
    writer.name("registered_after_phone_verification_enabled")
    booleanAdapter.toJson(writer, value.registeredAfterPhoneVerificationEnabled)
    writer.name("user_preferences")
    nullableUserPreferencesAdapter.toJson(writer, value.userPreferences)
    writer.name("is_problematic")
    booleanAdapter.toJson(writer, value.isProblematic)
    // isBlocked and isDeleted are written under their own keys, mirroring how
    // fromJson reads them, so a write and read round trip preserves them.
    writer.name("isBlocked")
    booleanAdapter.toJson(writer, value.isBlocked)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value.isDeleted)
    // Closes the object opened by beginObject; an exception from any field adapter above stops the
    // write before this point.
    writer.endObject()
  }

  /**
   * Reads one JSON object key by key, keeps each value in a local var, then builds the Profile.
   * Each known key clears its bit in mask0 (options 0 to 31) or mask1 (options 32 to 43), so bits
   * still set at the end mark keys that never appeared. Required values reject null through
   * Util.unexpectedNull, which names both the property and the JSON key. A repeated key overwrites
   * the earlier value.
   */
  public override fun fromJson(reader: JsonReader): Profile {
    // Both masks start with every bit set (-1), which means every parameter counts as defaulted
    // until its key is read.
    var mask0 = -1
    var mask1 = -1
    // The 0 and false starting values of primitive parameters are only placeholders. Reflective
    // newInstance cannot pass null into a primitive parameter, and the defaults constructor
    // replaces a placeholder whenever its mask bit is still set.
    var userId: Int? = 0
    var username: String? = null
    var email: String? = null
    var gender: Gender? = null
    var fullLocation: String? = null
    var isFavorite: Boolean? = null
    var isSessionUser: Boolean? = null
    var isOnline: Int? = 0
    var metricSystem: Boolean? = false
    var isZensaZaDisplay: Boolean? = false
    var profilePhoto: ProfilePhoto? = null
    var photosWrapper: PhotosWrapper? = null
    var photoCount: Int? = null
    var photoCountDetails: PhotoCountDetails? = null
    var privatePhotosAccessMap: PrivatePhotosAccessMap? = null
    var matchStatus: MatchStatus? = null
    var profileDetails: List<ProfileDetails>? = null
    var lookingFor: List<LookingFor>? = null
    var age: Int? = 0
    var sexualOrientation: SexualOrientation? = null
    var bodyType: BodyType? = null
    var height: String? = null
    var eyeColor: EyeColor? = null
    var hairColor: HairColor? = null
    var languages: List<Language>? = null
    var ethnicity: Ethnicity? = null
    var relationshipStatus: RelationshipStatus? = null
    var zodiac: Zodiac? = null
    var partnerAge: Int? = 0
    var partnerSexualOrientation: SexualOrientation? = null
    var partnerProfileAttributes: List<ProfileAttributes>? = null
    var interestedInFormatted: Map<String, String>? = null
    var interestedIn: List<String>? = null
    var geolocation: Geolocation? = null
    var birthday: String? = null
    var partnerBirthday: String? = null
    var isNew: Boolean? = false
    var zensaZaRequestsReceived: Map<String, ZensaZaRequestTime>? = null
    var zensaZaRequestsGranted: Map<String, ZensaZaRequestTime>? = null
    var zensaZaRequestsSent: Map<String, ZensaZaRequestTime>? = null
    var zensaZaRequestsApproved: Map<String, ZensaZaRequestTime>? = null
    var registeredAfterPhoneVerificationEnabled: Boolean? = false
    var userPreferences: UserPreferences? = null
    var isProblematic: Boolean? = false
    // These stay null when their keys are absent, which the final apply blocks read as a signal to
    // keep the object's own value.
    var isBlocked: Boolean? = null
    var isDeleted: Boolean? = null
    reader.beginObject()
    // The loop ends at the closing brace of this object; nested values are consumed whole by the
    // field adapters.
    while (reader.hasNext()) {
      // selectName matches the next key against options and consumes it on success. On -1 the name
      // is still unread, which is why the unknown branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          userId = intAdapter.fromJson(reader)
          if (userId == null) {
            throw Util.unexpectedNull("userId", "user_id", reader)
          }
          // 0xfffffffe clears bit 0, the position of userId among the constructor parameters.
          // Branch n up to 31 clears bit n of mask0; for example, age at index 18 uses 0xfffbffff,
          // which is bit 18.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          username = stringAdapter.fromJson(reader)
          if (username == null) {
            throw Util.unexpectedNull("username", "username", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          gender = genderAdapter.fromJson(reader)
          if (gender == null) {
            throw Util.unexpectedNull("gender", "gender", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          fullLocation = stringAdapter.fromJson(reader)
          if (fullLocation == null) {
            throw Util.unexpectedNull("fullLocation", "full_location", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // There is no null check because isFavorite is nullable. A null result is stored and its
        // bit is still cleared, so the constructor receives null rather than the default.
        5 -> {
          isFavorite = nullableBooleanFallbackOnNullAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isSessionUser = nullableBooleanFallbackOnNullAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isOnline = intAdapter.fromJson(reader)
          if (isOnline == null) {
            throw Util.unexpectedNull("isOnline", "is_online", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          metricSystem = booleanAdapter.fromJson(reader)
          if (metricSystem == null) {
            throw Util.unexpectedNull("metricSystem", "metric_system", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          isZensaZaDisplay = booleanAdapter.fromJson(reader)
          if (isZensaZaDisplay == null) {
            throw Util.unexpectedNull("isZensaZaDisplay", "is_private_photo_display", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        // As with isFavorite, an explicit null profile_photo clears the bit and is passed through
        // as null.
        10 -> {
          profilePhoto = profilePhotoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          photosWrapper = photosWrapperAdapter.fromJson(reader)
          if (photosWrapper == null) {
            throw Util.unexpectedNull("photosWrapper", "photos", reader)
          }
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          photoCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          photoCountDetails = photoCountDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          privatePhotosAccessMap = privatePhotosAccessMapAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          matchStatus = matchStatusAdapter.fromJson(reader)
          if (matchStatus == null) {
            throw Util.unexpectedNull("matchStatus", "friends_status", reader)
          }
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          profileDetails = listOfProfileDetailsAdapter.fromJson(reader)
          if (profileDetails == null) {
            throw Util.unexpectedNull("profileDetails", "profile_texts", reader)
          }
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          lookingFor = listOfLookingForAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          age = intAdapter.fromJson(reader)
          if (age == null) {
            throw Util.unexpectedNull("age", "age", reader)
          }
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          sexualOrientation = nullableSexualOrientationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          bodyType = nullableBodyTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          height = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          eyeColor = nullableEyeColorAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          hairColor = nullableHairColorAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          languages = nullableListOfLanguageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          ethnicity = nullableEthnicityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          relationshipStatus = nullableRelationshipStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          zodiac = nullableZodiacAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          partnerAge = intAdapter.fromJson(reader)
          if (partnerAge == null) {
            throw Util.unexpectedNull("partnerAge", "user_partner_age", reader)
          }
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          partnerSexualOrientation = nullableSexualOrientationAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          partnerProfileAttributes =
              nullableListOfProfileAttributesAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          interestedInFormatted = mapOfStringStringAdapter.fromJson(reader)
          if (interestedInFormatted == null) {
            throw Util.unexpectedNull("interestedInFormatted", "interested_in_formatted", reader)
          }
          // Bit 31 is the sign bit, so 0x7fffffff clears the top bit; mask0 reaches exactly 0 only
          // once all 32 keys from user_id to interested_in_formatted have been read.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> {
          interestedIn = listOfStringAdapter.fromJson(reader)
          // From index 32 on, bit numbering restarts at 0 in mask1: interested_in clears bit 0,
          // google_location bit 1, and so on up to is_problematic at bit 11.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          geolocation = geolocationAdapter.fromJson(reader)
          if (geolocation == null) {
            throw Util.unexpectedNull("geolocation", "google_location", reader)
          }
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          birthday = stringAdapter.fromJson(reader)
          if (birthday == null) {
            throw Util.unexpectedNull("birthday", "birthday", reader)
          }
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          // Read through the StringFallbackOnObject-qualified adapter; a null result is still
          // rejected, as it is for the other required strings.
          partnerBirthday = nullableStringFallbackOnObjectAdapter.fromJson(reader)
          if (partnerBirthday == null) {
            throw Util.unexpectedNull("partnerBirthday", "user_partner_birthday", reader)
          }
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          isNew = booleanAdapter.fromJson(reader)
          if (isNew == null) {
            throw Util.unexpectedNull("isNew", "is_new", reader)
          }
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          zensaZaRequestsReceived =
              nullableMapOfStringZensaZaRequestTimeAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          zensaZaRequestsGranted =
              nullableMapOfStringZensaZaRequestTimeAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          zensaZaRequestsSent =
              nullableMapOfStringZensaZaRequestTimeAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          zensaZaRequestsApproved =
              nullableMapOfStringZensaZaRequestTimeAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          registeredAfterPhoneVerificationEnabled = booleanAdapter.fromJson(reader)
          if (registeredAfterPhoneVerificationEnabled == null) {
            throw Util.unexpectedNull("registered_after_phone_verification_enabled",
                "registered_after_phone_verification_enabled", reader)
          }
          // 0xfffffdff clears bit 9 of mask1, which matches index 41 minus 32.
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          userPreferences = nullableUserPreferencesAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          isProblematic = booleanAdapter.fromJson(reader)
          if (isProblematic == null) {
            throw Util.unexpectedNull("isProblematic", "is_problematic", reader)
          }
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        // Neither this branch nor the next touches a mask: isBlocked and isDeleted are not
        // constructor parameters, so they are kept only in locals and applied after construction.
        44 -> {
          isBlocked = booleanAdapter.fromJson(reader)
          if (isBlocked == null) {
            throw Util.unexpectedNull("isBlocked", "isBlocked", reader)
          }
        }
        45 -> {
          isDeleted = booleanAdapter.fromJson(reader)
          if (isDeleted == null) {
            throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so unknown
          // keys of any shape are ignored.
          reader.skipValue()
        }
      }
    }
    // After the loop the reader sits at the closing brace, which endObject consumes.
    reader.endObject()
    // -4096 is 0xFFFFF000: bits 0 to 11 are all cleared, while bits 12 to 31, which no branch
    // clears, are still set. Together with mask0 == 0, this means every one of the 44 constructor
    // keys appeared. For example, a payload without height leaves bit 21 set, so mask0 becomes
    // 0x00200000 and the reflective path runs instead.
    if (mask0 == 0 && mask1 == -4096) {
      // Every required local was null-checked when its key was read, and every key was read, so
      // these casts succeed; nullable values are passed unchanged.
      return Profile(
          userId = userId as Int,
          username = username as String,
          email = email as String,
          gender = gender as Gender,
          fullLocation = fullLocation as String,
          isFavorite = isFavorite,
          isSessionUser = isSessionUser,
          isOnline = isOnline as Int,
          metricSystem = metricSystem as Boolean,
          isZensaZaDisplay = isZensaZaDisplay as Boolean,
          profilePhoto = profilePhoto,
          photosWrapper = photosWrapper as PhotosWrapper,
          photoCount = photoCount,
          photoCountDetails = photoCountDetails,
          privatePhotosAccessMap = privatePhotosAccessMap,
          matchStatus = matchStatus as MatchStatus,
          profileDetails = profileDetails as List<ProfileDetails>,
          lookingFor = lookingFor,
          age = age as Int,
          sexualOrientation = sexualOrientation,
          bodyType = bodyType,
          height = height,
          eyeColor = eyeColor,
          hairColor = hairColor,
          languages = languages,
          ethnicity = ethnicity,
          relationshipStatus = relationshipStatus,
          zodiac = zodiac,
          partnerAge = partnerAge as Int,
          partnerSexualOrientation = partnerSexualOrientation,
          partnerProfileAttributes = partnerProfileAttributes,
          interestedInFormatted = interestedInFormatted as Map<String, String>,
          interestedIn = interestedIn,
          geolocation = geolocation as Geolocation,
          birthday = birthday as String,
          partnerBirthday = partnerBirthday as String,
          isNew = isNew as Boolean,
          zensaZaRequestsReceived = zensaZaRequestsReceived,
          zensaZaRequestsGranted = zensaZaRequestsGranted,
          zensaZaRequestsSent = zensaZaRequestsSent,
          zensaZaRequestsApproved = zensaZaRequestsApproved,
          registeredAfterPhoneVerificationEnabled =
              registeredAfterPhoneVerificationEnabled as Boolean,
          userPreferences = userPreferences,
          isProblematic = isProblematic as Boolean
      ).apply {
        // The Elvis operator keeps the value Profile gives itself when the key was missing, while
        // a present value, true or false, overrides it. Because these are assigned after
        // construction, Profile must expose them as mutable properties.
        this.isBlocked = isBlocked ?: this.isBlocked
        this.isDeleted = isDeleted ?: this.isDeleted
      }
    } else {
      // Reads the volatile field once into a local, so the null check and the later use see the
      // same reference.
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        // The parameter list must match the Kotlin-generated defaults constructor exactly: the 44
        // declared parameters in order, then one Int mask per 32 parameters (two here), then the
        // Util.c marker type. Adding, removing or reordering a Profile parameter requires updating
        // this list, the mask bits and the newInstance arguments together.
        localConstructorRef = Profile::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Gender::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            ProfilePhoto::class.java,
            PhotosWrapper::class.java,
            Int::class.javaObjectType,
            PhotoCountDetails::class.java,
            PrivatePhotosAccessMap::class.java,
            MatchStatus::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            SexualOrientation::class.java,
            BodyType::class.java,
            String::class.java,
            EyeColor::class.java,
            HairColor::class.java,
            List::class.java,
            Ethnicity::class.java,
            RelationshipStatus::class.java,
            Zodiac::class.java,
            Int::class.javaPrimitiveType,
            SexualOrientation::class.java,
            List::class.java,
            Map::class.java,
            List::class.java,
            Geolocation::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Map::class.java,
            Map::class.java,
            Map::class.java,
            Map::class.java,
            Boolean::class.javaPrimitiveType,
            UserPreferences::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        // The constructor is cached only after a successful lookup; a NoSuchMethodException from
        // getDeclaredConstructor propagates and leaves the cache empty for the next call.
        this.constructorRef = localConstructorRef
      }
      // The arguments follow the parameter list above: 44 values, then mask0 and mask1 to tell the
      // constructor which parameters to default, then null for the marker parameter. Values whose
      // bits are cleared are used as read, including null for nullable ones, and values whose bits
      // are set are ignored. An exception thrown inside Profile's constructor arrives wrapped in
      // InvocationTargetException.
      return localConstructorRef.newInstance(
          userId,
          username,
          email,
          gender,
          fullLocation,
          isFavorite,
          isSessionUser,
          isOnline,
          metricSystem,
          isZensaZaDisplay,
          profilePhoto,
          photosWrapper,
          photoCount,
          photoCountDetails,
          privatePhotosAccessMap,
          matchStatus,
          profileDetails,
          lookingFor,
          age,
          sexualOrientation,
          bodyType,
          height,
          eyeColor,
          hairColor,
          languages,
          ethnicity,
          relationshipStatus,
          zodiac,
          partnerAge,
          partnerSexualOrientation,
          partnerProfileAttributes,
          interestedInFormatted,
          interestedIn,
          geolocation,
          birthday,
          partnerBirthday,
          isNew,
          zensaZaRequestsReceived,
          zensaZaRequestsGranted,
          zensaZaRequestsSent,
          zensaZaRequestsApproved,
          registeredAfterPhoneVerificationEnabled,
          userPreferences,
          isProblematic,
          mask0,
          mask1,
          null
      ).apply {
        // This is the same post-construction step as on the direct path, so both paths treat
        // isBlocked and isDeleted identically.
        this.isBlocked = isBlocked ?: this.isBlocked
        this.isDeleted = isDeleted ?: this.isDeleted
      }
    }
  }

  // Qualifier instances equal to the annotations on Profile's properties, so Moshi picks the same
  // qualified adapters (Kotlin instantiates annotation classes directly).
  private fun AnyToBooleanImpl(): AnyToBoolean = AnyToBoolean()

  /**
   * Annotation equality includes member values, so the false passed here is part of the key Moshi
   * matches; any other value would select a different adapter.
   */
  private fun BooleanFallbackOnNullImpl(): BooleanFallbackOnNull = BooleanFallbackOnNull(false)

  /**
   * One qualifier kind backs three adapters: those for profilePhoto, privatePhotosAccessMap and
   * userPreferences.
   */
  private fun EmptyArrayAsNullImpl(): EmptyArrayAsNull = EmptyArrayAsNull()

  /**
   * Used only for the adapter that reads and writes the four request-time maps.
   */
  private fun EmptyArrayAsNullJsonObjectImpl(): EmptyArrayAsNullJsonObject = EmptyArrayAsNullJsonObject()

  /**
   * Backs the list adapters for profileDetails, languages and partnerProfileAttributes.
   */
  private fun SingleToArrayImpl(): SingleToArray = SingleToArray()

  /**
   * Supplies the qualifier for the partnerBirthday adapter, the only one built with
   * StringFallbackOnObject.
   */
  private fun Impl(): StringFallbackOnObject = StringFallbackOnObject()
}
