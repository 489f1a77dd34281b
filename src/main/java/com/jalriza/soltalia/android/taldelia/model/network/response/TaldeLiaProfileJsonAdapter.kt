/*
 * Converts TaldeLiaProfile to and from JSON with Moshi, handing each key to a delegate adapter for
 * its type. fromJson walks the object once and stores each value in a local. It also records in a
 * bit mask which keys it saw. After the object closes, that mask decides between the plain
 * constructor and a reflective constructor that fills in defaults for unseen keys. toJson writes
 * all twelve keys back in a fixed order. The options list, the when branches, the mask bits and
 * the reflective constructor's parameter list all follow the data class's property order, so they
 * must change together.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import java.lang.reflect.Constructor

/**
 * Reads and writes TaldeLiaProfile. Absent keys fall back to the defaults declared on the data
 * class; a null value for a non-nullable property throws.
 */
internal class TaldeLiaProfileJsonAdapter(moshi: Moshi) : JsonAdapter<TaldeLiaProfile>() {

    /**
     * selectName returns the index of the matched key in this list, and each index must equal its
     * branch in fromJson. Key i also owns mask bit 1 shl i, so "age" at index 9 clears bit 512.
     */
    private val options= JsonReader.Options.of(
        "user_id",
        "username",
        "gender",
        "full_location",
        "is_online",
        "profile_photo",
        "photos",
        "friends_status",
        "looking_for",
        "age",
        "sexual_orientation",
        "is_private_photo_display"
    )

    /**
     * One Int delegate serves user_id, is_online and age.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "userId"
    )

    /**
     * This delegate serves both username and full_location, where a JSON null is rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "username"
    )

    private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(
        Gender::class.java, emptySet(),
        "gender"
    )

    /**
     * This has the same String type as stringAdapter but is kept separate because its result may
     * be null, since profilePhoto is nullable.
     */
    private val profilePhotoAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "profilePhoto"
    )

    /**
     * A parameterized List<TaldeLiaPhoto> type makes Moshi read each element as a TaldeLiaPhoto.
     */
    private val photosAdapter: JsonAdapter<List<TaldeLiaPhoto>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TaldeLiaPhoto::class.java
        ), emptySet(), "photos"
    )

    private val matchStatusAdapter: JsonAdapter<MatchStatus> = moshi.adapter(
        MatchStatus::class.java, emptySet(),
        "matchStatus"
    )

    /**
     * lookingFor uses the same parameterized-list approach, but the list itself may be null.
     */
    private val lookingForAdapter: JsonAdapter<List<LookingFor>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            LookingFor::class.java
        ), emptySet(), "lookingFor"
    )

    private val sexualOrientationAdapter: JsonAdapter<SexualOrientation?> = moshi.adapter(
        SexualOrientation::class.java,
        emptySet(), "sexualOrientation"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isZensaZaDisplay"
    )

    @Volatile
    private var constructorRef: Constructor<TaldeLiaProfile>? = null
    override fun toString(): String {
        return StringBuilder(39)
            .append("GeneratedJsonAdapter(").append("TaldeLiaProfile")
            .append(')').toString()
    }

    /**
     * Either returns a fully built profile or throws. It throws when a non-nullable property holds
     * a JSON null, and when the reader hits malformed input.
     */
    override fun fromJson(reader: JsonReader): TaldeLiaProfile {
        // The Int and Boolean locals start at 0 or false, not null, because the reflective path
        // passes them to primitive parameters, where null cannot be unboxed. When their key is
        // absent, the constructor ignores this placeholder and uses the declared default.
        var userIdField: Int? = 0
        var usernameField: String? = null
        var genderField: Gender? = null
        var fullLocationField: String? = null
        var isOnlineField: Int? = 0
        var profilePhotoField: String? = null
        var photosField: List<TaldeLiaPhoto>? = null
        var matchStatusField: MatchStatus? = null
        var lookingForField: List<LookingFor>? = null
        var ageField: Int? = 0
        var orientationField: SexualOrientation? = null
        var isZensaZaDisplayField: Boolean? = false
        // A value of -1 sets every bit. Each key that is read clears its own bit, so any bit still
        // set in the low twelve tells the constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value both, so extra fields from the
                    // server do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key repeats, the later value overwrites the earlier one, and clearing an
                // already-cleared bit changes nothing.
                0 -> {
                    userIdField = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "userId",
                            "user_id", reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    usernameField = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "username",
                            "username", reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    genderField = genderAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "gender",
                            "gender", reader
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    fullLocationField = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "fullLocation", "full_location",
                            reader
                        )
                    mask = mask and 8.inv()
                }

                4 -> {
                    isOnlineField = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isOnline", "is_online", reader
                        )
                    mask = mask and 16.inv()
                }

                // profile_photo, looking_for and sexual_orientation are the only three branches
                // without a null check. An explicit null here still clears the bit, so null is
                // passed on, which matches their declared default anyway.
                5 -> {
                    profilePhotoField = profilePhotoAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    photosField = photosAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "photos", "photos", reader
                        )
                    mask = mask and 64.inv()
                }

                7 -> {
                    matchStatusField = matchStatusAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "matchStatus", "friends_status",
                            reader
                        )
                    mask = mask and 128.inv()
                }

                8 -> {
                    lookingForField = lookingForAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    ageField = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "age", "age",
                        reader
                    )
                    mask = mask and 512.inv()
                }

                10 -> {
                    orientationField =
                        sexualOrientationAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    isZensaZaDisplayField =
                        this.booleanAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "isZensaZaDisplay",
                                "is_private_photo_display", reader
                            )
                    mask = mask and 2048.inv()
                }
            }
        }
        reader.endObject()

        // When all twelve keys have been read, only the upper twenty bits stay set, giving
        // 0xfffff000. Every non-nullable local then holds a read value, so these !! cannot fail.
        // Example: with only user_id and username present, the mask is 0xfffffffc, so this test
        // fails and the reflective path runs.
        return if (mask == 0xfffff000.toInt()) TaldeLiaProfile(
            userIdField!!,
            usernameField!!,
            genderField!!,
            fullLocationField!!,
            isOnlineField!!,
            profilePhotoField,
            photosField!!,
            matchStatusField!!,
            lookingForField,
            ageField!!,
            orientationField,
            isZensaZaDisplayField!!
        )
        else {
            // Lazily obtain the constructor.
            val localConstructor: Constructor<TaldeLiaProfile> =
                constructorRef ?: TaldeLiaProfile::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>>(
                        Int::class.javaPrimitiveType!!,
                        String::class.java,
                        Gender::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        String::class.java,
                        List::class.java,
                        MatchStatus::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType!!,
                        SexualOrientation::class.java,
                        Boolean::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER!!
                    )
                ).also { this.constructorRef = it }

            // The looked-up signature lists the twelve property types in declaration order, then
            // an Int for the mask and the marker class, and these arguments follow the same order
            // with null in the marker slot. For each parameter whose mask bit is set, the
            // constructor ignores the passed value and uses the default. With mask 0xfffffffc,
            // userId and username come from the JSON and the other ten come from their defaults.
            localConstructor.newInstance(
                userIdField,
                usernameField,
                genderField,
                fullLocationField,
                isOnlineField,
                profilePhotoField,
                photosField,
                matchStatusField,
                lookingForField,
                ageField,
                orientationField,
                isZensaZaDisplayField,
                mask,
                null
            )
        }
    }

    /**
     * Writes all twelve keys in options order. For the three nullable properties, whether a null
     * value is written or dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: TaldeLiaProfile?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("gender")
        genderAdapter.toJson(
            writer,
            value.gender
        )
        writer.name("full_location")
        stringAdapter.toJson(writer, value.fullLocation)
        writer.name("is_online")
        intAdapter.toJson(writer, value.isOnline)
        writer.name("profile_photo")
        profilePhotoAdapter.toJson(writer, value.profilePhoto)
        writer.name("photos")
        photosAdapter.toJson(writer, value.photos)
        writer.name("friends_status")
        matchStatusAdapter.toJson(writer, value.matchStatus)
        writer.name("looking_for")
        lookingForAdapter.toJson(writer, value.lookingFor)
        writer.name("age")
        intAdapter.toJson(writer, value.age)
        writer.name("sexual_orientation")
        sexualOrientationAdapter.toJson(writer, value.sexualOrientation)
        writer.name("is_private_photo_display")
        booleanAdapter.toJson(
            writer,
            value.isZensaZaDisplay
        )
        writer.endObject()
    }

}
