/*
 * Converts a BrireLiaUserModel to and from a JSON object with nine keys. fromJson reads the object
 * one key at a time and passes each value to a typed adapter that Moshi supplies when this adapter
 * is built. It also records in a bitmask which keys it has seen. At the end it calls the primary
 * constructor if every key was present; otherwise it calls a reflective constructor that fills in
 * the Kotlin default values. toJson writes every property back under the same names, in a fixed
 * order.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import java.lang.reflect.Constructor

class BrireLiaUserModelJsonAdapter(moshi: Moshi) : JsonAdapter<BrireLiaUserModel>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches 0
     * to 8 and mask bits 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id",
        "username", "gender", "profileSquare500", "is_online", "full_location", "looking_for",
        "is_blocked", "is_deleted")

    /**
     * Also used for isOnline, just as stringAdapter also serves fullLocation and booleanAdapter
     * also serves isDeleted.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "username")

    private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java,
        emptySet(), "gender")

    /**
     * Kept apart from stringAdapter because profileSquare500 accepts a JSON null instead of
     * rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "profileSquare500")

    /**
     * Built for the parameterized List<LookingFor> type, so Moshi can supply an adapter for the
     * elements.
     */
    private val listOfLookingForAdapter: JsonAdapter<List<LookingFor>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LookingFor::class.java),
            emptySet(), "lookingFor")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isBlocked")

    @Volatile
    private var constructorRef: Constructor<BrireLiaUserModel>? = null

    override fun fromJson(reader: JsonReader): BrireLiaUserModel {
        // These non-null starting values are only placeholders; for a missing key the mask bit
        // stays set and the constructor ignores the value passed.
        var userId: Int? = 0
        var username: String? = null
        var gender: Gender? = null
        var profileSquare500: String? = null
        var isOnline: Int? = 0
        var fullLocation: String? = null
        var lookingFor: List<LookingFor>? = null
        var isBlocked: Boolean? = false
        var isDeleted: Boolean? = false
        // Starts with all bits set, and reading the key at options index i clears bit i. After the
        // loop, any set bit among the low nine marks a key that never appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes unknown keys and their whole values, nested ones included, so
                    // parsing resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but null throws, naming both the property and the JSON
                    // key. If a key repeats, the later value overwrites the earlier one.
                    userId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userId", "user_id",
                        reader)
                    mask = mask and (0x00000001.inv())
                }
                1 -> {
                    username = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("username", "username",
                        reader)
                    mask = mask and (0x00000002.inv())
                }
                2 -> {
                    gender = genderAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("gender", "gender",
                        reader)
                    mask = mask and (0x00000004.inv())
                }
                3 -> {
                    // Null is accepted, and the bit is still cleared, so an explicit null goes to
                    // the constructor.
                    profileSquare500 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x00000008.inv())
                }
                4 -> {
                    isOnline = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isOnline",
                        "is_online", reader)
                    mask = mask and (0x00000010.inv())
                }
                5 -> {
                    fullLocation = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("fullLocation",
                        "full_location", reader)
                    mask = mask and (0x00000020.inv())
                }
                6 -> {
                    lookingFor = listOfLookingForAdapter.fromJson(reader)
                    mask = mask and (0x00000040.inv())
                }
                7 -> {
                    isBlocked = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isBlocked",
                        "is_blocked", reader)
                    mask = mask and (0x00000080.inv())
                }
                8 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isDeleted",
                        "is_deleted", reader)
                    mask = mask and (0x00000100.inv())
                }
            }
        }
        reader.endObject()
        // All nine properties were present, so no defaults are needed
        return if (mask == 0xfffffe00.toInt()) {
            BrireLiaUserModel(
                userId = userId!!,
                username = username!!,
                gender = gender!!,
                profileSquare500 = profileSquare500,
                isOnline = isOnline!!,
                fullLocation = fullLocation!!,
                lookingFor = lookingFor,
                isBlocked = isBlocked!!,
                isDeleted = isDeleted!!
            )
        } else {
            // The defaults constructor takes the nine properties, then an Int mask in which a set
            // bit means "use the default", then a marker passed as null. Example: JSON without
            // is_online and looking_for ends with mask 0xfffffe50 (bits 4 and 6 set), so isOnline
            // becomes 0 and lookingFor becomes null.
            val localConstructor: Constructor<BrireLiaUserModel> =
                this.constructorRef ?: BrireLiaUserModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
            String::class.java,
            Gender::class.java, String::class.java, Int::class.javaPrimitiveType,
            String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments must follow the parameter order declared above. Null placeholders such as
            // username are harmless here because their set bits select the defaults.
            localConstructor.newInstance(
                userId,
            username,
            gender,
            profileSquare500,
            isOnline,
            fullLocation,
            lookingFor,
            isBlocked,
                    isDeleted,
                    mask,
            null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BrireLiaUserModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the same key names that fromJson reads, so the output parses back through this
        // adapter.
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("gender")
        genderAdapter.toJson(writer, value_.gender)
        writer.name("profileSquare500")
        nullableStringAdapter.toJson(writer, value_.profileSquare500)
        writer.name("is_online")
        intAdapter.toJson(writer, value_.isOnline)
        writer.name("full_location")
        stringAdapter.toJson(writer, value_.fullLocation)
        writer.name("looking_for")
        listOfLookingForAdapter.toJson(writer, value_.lookingFor)
        writer.name("is_blocked")
        booleanAdapter.toJson(writer, value_.isBlocked)
        writer.name("is_deleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 40 holds the 39-character label without the builder having to grow.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("BrireLiaUserModel").append(')')
        }
    }
}
