/*
 * Converts SearchResultsItem to and from JSON with Moshi, mapping snake_case keys such as user_id
 * and friends_status onto its properties. Reading walks the object once, matches each key against
 * options by index, hands each value to one of the per-type adapters built in the constructor, and
 * clears a bit in a mask for each defaulted property it finds. When every such bit is cleared, the
 * primary constructor is called directly. Otherwise the mask-taking constructor is found through
 * reflection, cached in constructorRef, and fills in the remaining defaults. isBlocked is applied
 * after construction, and writing emits the values back under the same keys.
 */
package com.jalriza.talvilio.data.profile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import soltalia.android.architecture.network.adapter.BooleanFallbackOnNull
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.PhotoCountDetails
import soltalia.android.ui.data.profile.ProfilePhoto
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import java.lang.reflect.Constructor
import jsonhelper.JsonFieldWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchResultsItemJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultsItem>() {
    /**
     * The position of each key is the index that selectName returns and that the when branches in
     * fromJson switch on. For indexes 1 to 19 it is also the mask bit, so inserting or reordering
     * a key shifts every later branch and bit.
     */
    val options: JsonReader.Options = JsonReader.Options.of("user_id",
            "username", "encoded_username", "sexual_orientation",
            "user_partner_sexual_orientation", "looking_for", "age",
            "user_partner_age", "is_favorite", "is_new_visit", "is_online",
            "profile_photo", "gender", "friends_status", "photo_count_details",
            "measuring_system", "is_new_member", "is_private_photo_display",
            "interested_in_formatted", "interested_in","isBlocked")
    /**
     * One Int adapter serves user_id, age, is_online and measuring_system. It returns Int?, so
     * each caller must reject null itself.
     */
    val userIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "userId")
    /**
     * Shared by username and encoded_username.
     */
    val usernameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "username")
    /**
     * Shared by sexual_orientation and user_partner_sexual_orientation.
     */
    val sexualOrientationAdapter: JsonAdapter<SexualOrientation> = moshi.adapter<SexualOrientation>(SexualOrientation::class.java,
            emptySet(), "sexualOrientation")
    val lookingForAdapter: JsonAdapter<List<LookingFor>> = moshi.adapter<List<LookingFor>>(Types.newParameterizedType(List::class.java, LookingFor::class.java),
            emptySet(), "lookingFor")
    /**
     * Uses the boxed Int type so that user_partner_age can carry JSON null through to the nullable
     * constructor parameter.
     */
    val userPartnerAgeAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "userPartnerAge")
    /**
     * Requested with the BooleanFallbackOnNull qualifier, so Moshi resolves the adapter registered
     * for that annotation rather than the plain Boolean one.
     */
    val isFavoriteAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            setOf(BooleanFallbackOnNull()), "isFavorite")
    /**
     * Shared by is_new_visit, is_new_member and isBlocked. Each of those branches throws on a null
     * result.
     */
    val isNewVisitAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isNewVisit")
    val profilePhotoAdapter: JsonAdapter<ProfilePhoto> = moshi.adapter<ProfilePhoto>(ProfilePhoto::class.java,
            emptySet(), "profilePhoto")
    val genderAdapter: JsonAdapter<Gender> = moshi.adapter<Gender>(Gender::class.java,
            emptySet(), "gender")
    val matchStatusAdapter: JsonAdapter<MatchStatus> = moshi.adapter<MatchStatus>(MatchStatus::class.java,
            emptySet(), "matchStatus")
    val photoCountDetailsAdapter: JsonAdapter<PhotoCountDetails> = moshi.adapter<PhotoCountDetails>(PhotoCountDetails::class.java,
            emptySet(), "photoCountDetails")
    /**
     * Uses the boxed Boolean type, so is_private_photo_display may be JSON null.
     */
    val isDisplayZensaZaAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isDisplayZensaZa")
    val interestedInFormattedAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "interestedInFormatted")
    val interestedInAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java , String::class.java),
            emptySet(), "interestedIn")

    /**
     * Filled on the first parse that needs defaults, so later parses skip the reflective lookup.
     * The field is volatile so that a value stored by one thread is seen by others.
     */
    @Volatile
    var constructorRef: Constructor<SearchResultsItem>? = null

    /**
     * Collects each known key into a local, then builds the item by one of two constructor paths
     * chosen from mask0. It throws on malformed JSON, on a null for a non-null property, or when
     * user_id is missing.
     */
    override fun fromJson(reader: JsonReader): SearchResultsItem {
        var userId: Int? = null
        var username: String? = null
        var encodedUsername: String? = null
        var sexualOrientation: SexualOrientation? = null
        var userPartnerSexualOrientation: SexualOrientation? = null
        var lookingFor: List<LookingFor>? = null
        // Placeholders such as 0 and false only reach the object if their bit was cleared.
        // Otherwise the mask-taking constructor replaces them with the declared default.
        var age: Int? = 0
        var userPartnerAge: Int? = null
        var isFavorite: Boolean? = null
        var isNewVisit: Boolean? = false
        var onlineStatus = 0
        var profilePhoto: ProfilePhoto? = null
        var gender: Gender? = null
        var matchStatus: MatchStatus? = null
        var photoCountDetails: PhotoCountDetails? = null
        var isNewMember = false
        var isDisplayZensaZa: Boolean? = null
        var interestedInFormatted: Map<String, String>? = null
        var interestedIn: List<String>? = null
        var measuringSystem = 0
        var isBlocked:Boolean? = null
        // A cleared bit marks a property that was read; set bits fall back to constructor defaults.
        var mask0 = -1
        // Throws if the next token is not a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching key in options, or -1 for any key not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed to keep the reader aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // userId has no default and no mask bit. Its absence is caught only after the
                    // loop.
                    userId = userIdAdapter.fromJson(reader)
                    if (userId == null) {
                        throw unexpectedNull("userId", "user_id", reader)
                    }
                }
                1 -> {
                    username = usernameAdapter.fromJson(reader)
                            ?: throw unexpectedNull("username", "username", reader)
                    // Clearing bit 1 marks username as supplied. Because a null value throws
                    // first, a cleared bit always means a non-null String.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // encoded_username is read through the same String adapter as username.
                    encodedUsername = usernameAdapter.fromJson(reader)
                            ?: throw unexpectedNull("encodedUsername", "encoded_username", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // JSON null is accepted here and still clears bit 3, so an explicit null
                    // overrides the constructor default.
                    sexualOrientation = sexualOrientationAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    userPartnerSexualOrientation = sexualOrientationAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    lookingFor = lookingForAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    // age reuses the Int adapter but, unlike user_partner_age, rejects null.
                    age = userIdAdapter.fromJson(reader) ?: throw unexpectedNull("age", "age", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    // JSON null is kept and clears bit 7.
                    userPartnerAge = userPartnerAgeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    isFavorite = isFavoriteAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    isNewVisit = isNewVisitAdapter.fromJson(reader) ?: throw unexpectedNull("isNewVisit",
                            "is_new_visit", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    // is_online is read as an Int, not a Boolean.
                    onlineStatus = userIdAdapter.fromJson(reader)
                            ?: throw unexpectedNull("onlineStatus", "is_online", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    profilePhoto = profilePhotoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    gender = genderAdapter.fromJson(reader) ?: throw unexpectedNull("gender",
                            "gender", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    matchStatus = matchStatusAdapter.fromJson(reader)
                            ?: throw unexpectedNull("matchStatus", "friends_status", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    photoCountDetails = photoCountDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    measuringSystem = userIdAdapter.fromJson(reader)
                            ?: throw unexpectedNull("measuringSystem", "measuring_system", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    // is_new_member reuses the Boolean adapter of is_new_visit.
                    isNewMember = isNewVisitAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isNewMember", "is_new_member", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    isDisplayZensaZa = isDisplayZensaZaAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    // interested_in_formatted must be a non-null map, while interested_in at index
                    // 19 may be null.
                    interestedInFormatted = interestedInFormattedAdapter.fromJson(reader)
                            ?: throw unexpectedNull("interestedInFormatted", "interested_in_formatted", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    interestedIn = interestedInAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    // isBlocked leaves mask0 untouched, because it is not a constructor parameter
                    // and is assigned after construction.
                    isBlocked = isNewVisitAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isBlocked",
                                "isBlocked", reader)
                }
            }
        }
        reader.endObject()
        // mask0 equals -1048575 only when bits 1 to 19 were all cleared: -1 minus the sum 2 + 4 +
        // ... + 2^19, which is 1048574. Bit 0 (userId) and bit 20 (isBlocked) are never cleared,
        // so they do not affect the choice.
        var localConstructor: Constructor<SearchResultsItem>?
        val result:SearchResultsItem
        // All properties with defaults were present, so the primary constructor can be used.
        if (mask0 == -1048575) {
            // Reading the key alone is not enough, because userId is never tracked in mask0.
            if (userId == null) {
                throw missingProperty("userId", "user_id", reader)
            }
            // The casts and !! cannot fail on this path, because every branch that clears their
            // bits throws on null before doing so.
            result = SearchResultsItem(
                    userId, username as String, encodedUsername as String, sexualOrientation,
                    userPartnerSexualOrientation, lookingFor, age!!,
                    userPartnerAge, isFavorite, isNewVisit!!, onlineStatus,
                    profilePhoto, gender as Gender, matchStatus as MatchStatus, photoCountDetails,
                    measuringSystem, isNewMember, isDisplayZensaZa,
                    interestedInFormatted as Map<String, String>, interestedIn
            )
        } else {
            // The cached reference is read once into a local so that the null check and the call
            // use the same value.
            localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The argument types must match SearchResultsItem's parameters in order, followed
                // by the Int mask and DEFAULT_CONSTRUCTOR_MARKER. Any mismatch throws
                // NoSuchMethodException on the first parse that lacks a defaulted key.
                localConstructor = SearchResultsItem::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, SexualOrientation::class.java,
                        SexualOrientation::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, ProfilePhoto::class.java,
                        Gender::class.java, MatchStatus::class.java,
                        PhotoCountDetails::class.java, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaObjectType,
                        Map::class.java, List::class.java,
                        Int::class.javaPrimitiveType,
                        DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The check runs after the lookup, so a missing user_id still fails with
            // missingProperty, not a constructor error.
            if (userId == null) {
                throw missingProperty("userId", "user_id", reader)
            }
            // Set bits tell the constructor which arguments to replace with defaults. For example,
            // JSON lacking only age leaves bit 6 set, giving mask0 = -1048575 + 64 = -1048511. The
            // placeholder age of 0 passed here is then discarded in favour of the default. The
            // trailing null fills the marker parameter.
            result = localConstructor!!.newInstance(
                    userId, username, encodedUsername, sexualOrientation,
                    userPartnerSexualOrientation, lookingFor, age, userPartnerAge,
                    isFavorite, isNewVisit, onlineStatus, profilePhoto, gender,
                    matchStatus, photoCountDetails, measuringSystem,
                    isNewMember, isDisplayZensaZa, interestedInFormatted,
                    interestedIn, mask0, null
            )
        }
        // isBlocked is not a constructor parameter; keep its default unless it was present.
        result.isBlocked = isBlocked?:result.isBlocked
        return result
    }

    /**
     * Writes the keys in the same order as options, reusing the shared adapters. A null value
     * throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SearchResultsItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name call must directly precede its value, or the writer rejects the sequence.
        writer.name("user_id")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("username")
        usernameAdapter.toJson(writer, value.username)
        writer.name("encoded_username")
        usernameAdapter.toJson(writer, value.encodedUsername)
        writer.name("sexual_orientation")
        sexualOrientationAdapter.toJson(writer, value.sexualOrientation)
        writer.name("user_partner_sexual_orientation")
        sexualOrientationAdapter.toJson(writer, value.userPartnerSexualOrientation)
        writer.name("looking_for")
        lookingForAdapter.toJson(writer, value.lookingFor)
        writer.name("age")
        // The fourth argument is the key of the following field, and no name call precedes the
        // user_partner_age value on the next line.
        JsonFieldWriter.write(value.age, userIdAdapter, writer, "user_partner_age")
        userPartnerAgeAdapter.toJson(writer, value.userPartnerAge)
        writer.name("is_favorite")
        isFavoriteAdapter.toJson(writer, value.isFavorite)
        writer.name("is_new_visit")
        isNewVisitAdapter.toJson(writer, value.isNewVisit)
        writer.name("is_online")
        // Same pattern as age: the key passed is profile_photo, and no name call precedes the
        // profile photo value.
        JsonFieldWriter.write(value.onlineStatus, userIdAdapter, writer, "profile_photo")
        profilePhotoAdapter.toJson(writer, value.profilePhoto)
        writer.name("gender")
        genderAdapter.toJson(writer, value.gender)
        writer.name("friends_status")
        matchStatusAdapter.toJson(writer, value.matchStatus)
        writer.name("photo_count_details")
        photoCountDetailsAdapter.toJson(writer, value.photoCountDetails)
        writer.name("measuring_system")
        JsonFieldWriter.write(value.measuringSystem, userIdAdapter, writer, "is_new_member")
        // The key passed to JsonFieldWriter.write just above is is_new_member, and no separate
        // name call precedes this value.
        isNewVisitAdapter.toJson(writer, value.isNewMember)
        writer.name("is_private_photo_display")
        isDisplayZensaZaAdapter.toJson(writer, value.isDisplayZensaZa)
        writer.name("interested_in_formatted")
        interestedInFormattedAdapter.toJson(writer, value.interestedInFormatted)
        writer.name("interested_in")
        interestedInAdapter.toJson(writer, value.interestedIn)
        writer.name("isBlocked")
        // isBlocked is written through the shared Boolean adapter, the same one fromJson uses to
        // read it.
        isNewVisitAdapter.toJson(writer,value.isBlocked)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, with no per-instance state.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchResultsItem)"
    }
}
