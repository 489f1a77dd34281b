/*
 * Reads and writes Expectations as a JSON object with keys text, status, pending and approved.
 * While reading, it clears one mask bit per key found. A full set of keys goes to the primary
 * constructor; any gap sends the values plus the mask to a cached reflective constructor, which
 * applies the declared defaults. Writing always outputs every key, defaults included.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ExpectationsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Expectations>() {
    /**
     * The position of each name here is the index the when branches below match against.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "status", "pending", "approved")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val profileTextStatusAdapter: JsonAdapter<ProfileTextStatus> =
        moshi.adapter(ProfileTextStatus::class.java, emptySet(), "status")

    /**
     * Both flag properties share this Boolean adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "pending")

    /**
     * Filled lazily on the first read that is missing a key; simultaneous first reads can each
     * perform the lookup, and the last assignment is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Expectations>? = null

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(Expectations)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Expectations").append(')')
    }

    override fun fromJson(reader: JsonReader): Expectations {
        // These initial values matter only when their keys are missing, and then the mask tells
        // the constructor to ignore them and use the defaults.
        var pending: Boolean? = false
        reader.beginObject()
        var approved: Boolean? = pending
        var text: String? = null
        var status: ProfileTextStatus? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value in the JSON throws a missing-property error instead of falling
                    // back to the default.
                    text = stringAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("text", "text", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    status = profileTextStatusAdapter.fromJson(reader)
                        ?: throw JsonUtil.missingProperty("status", "status", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    pending = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.missingProperty("pending", "pending", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    approved = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.missingProperty("approved", "approved", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Keys outside the four are dropped with their values; if a known key repeats,
                    // its last value wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties present: the primary constructor can be used directly
        if (mask0 == -16) {
            return Expectations(
                text = text as String,
                status = status as ProfileTextStatus,
                pending = pending as Boolean,
                approved = approved as Boolean,
            )
        } else {
            // Example: JSON holding only pending gives mask0 = -1 and ~4 = -5; bits 0, 1 and 3
            // remain set, so text becomes "", status REJECTED and approved false.
            val localConstructor: Constructor<Expectations> = this.constructorRef
                ?: Expectations::class.java.getDeclaredConstructor(
                    String::class.java,
                    ProfileTextStatus::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                text,
                status,
                pending,
                approved,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Expectations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("status")
        profileTextStatusAdapter.toJson(writer, value_.status)
        writer.name("pending")
        booleanAdapter.toJson(writer, value_.pending)
        writer.name("approved")
        booleanAdapter.toJson(writer, value_.approved)
        writer.endObject()
    }
}
