/*
 * Maps PhoneVerificationCodeOkLog to and from JSON with Moshi. fromJson keeps a bitmask of keys
 * not yet seen. With none missing it uses the ordinary constructor; otherwise a reflected
 * default-filling constructor receives the mask and supplies the missing values. toJson emits
 * action, goto and ref unconditionally.
 */
package com.talvilio.android.analytics.model.phoneVerification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneVerificationCodeOkLogJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneVerificationCodeOkLog>() {

    /**
     * Name positions drive the when in fromJson, so this list and those branches must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "goto", "ref")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    /**
     * Empty until the first object with a missing key, then shared by all later calls on this
     * adapter.
     */
    @Volatile
    private var constructorRef: Constructor<PhoneVerificationCodeOkLog>? = null

    override fun fromJson(reader: JsonReader): PhoneVerificationCodeOkLog {
        // The mask starts with every bit set; reading the key at index i clears bit i.
        var mask = -1
        var action: String? = null
        var goto: String? = null
        var ref: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a JSON null is an error here, even though the property
                    // has a default.
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    goto = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goto", "goto", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    ref = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ref", "ref", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Extra keys are ignored, so payloads that carry more fields still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        if (mask == -8) {
            return PhoneVerificationCodeOkLog(action!!, goto!!, ref!!)
        }

        val constructor: Constructor<PhoneVerificationCodeOkLog> = constructorRef ?: PhoneVerificationCodeOkLog::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

        // If ref alone was read, mask = -1 & ~4 = -5, and the constructor fills in the defaults
        // for action and goto.
        return constructor.newInstance(action, goto, ref, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PhoneVerificationCodeOkLog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties equal to their defaults are still written out.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("goto")
        stringAdapter.toJson(writer, value_.goto)
        writer.name("ref")
        stringAdapter.toJson(writer, value_.ref)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("PhoneVerificationCodeOkLog")
            append(')')
        }
    }
}
