/*
 * Reads and writes PhoneVerificationCodeMaxReachedLog as a three-key JSON object. fromJson records
 * each key it finds as a cleared bit in a mask. With all three bits cleared it calls the normal
 * constructor; otherwise it passes the mask to a reflectively found constructor that supplies
 * defaults. toJson writes the keys back in the same order as the options table.
 */
package com.talvilio.android.analytics.model.phoneVerification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneVerificationCodeMaxReachedLogJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneVerificationCodeMaxReachedLog>() {

    /**
     * Its positions 0, 1 and 2 are the branch numbers in fromJson; reordering the names without
     * the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "goto", "ref")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    /**
     * Kept in a volatile field so a constructor stored by one thread can be seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<PhoneVerificationCodeMaxReachedLog>? = null

    override fun fromJson(reader: JsonReader): PhoneVerificationCodeMaxReachedLog {
        // Bit 0 stands for action, bit 1 for goto and bit 2 for ref; a bit left set means that key
        // never appeared.
        var mask = -1
        var action: String? = null
        var goto: String? = null
        var ref: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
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
                    // selectName returns -1 for any key not in options, and the name and its value
                    // are both consumed so that reading continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        if (mask == -8) {
            return PhoneVerificationCodeMaxReachedLog(action!!, goto!!, ref!!)
        }

        // Example: a body holding only goto gives mask = -1 & ~2 = -3. Bits 0 and 2 remain set, so
        // action and ref get their declared defaults and the null locals are ignored.
        val constructor: Constructor<PhoneVerificationCodeMaxReachedLog> = constructorRef ?: PhoneVerificationCodeMaxReachedLog::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

        return constructor.newInstance(action, goto, ref, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PhoneVerificationCodeMaxReachedLog?) {
        // Writing a null value throws here; a caller that needs null must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // 56 is only the builder's starting capacity; the string is
        // GeneratedJsonAdapter(PhoneVerificationCodeMaxReachedLog).
        return buildString(56) {
            append("GeneratedJsonAdapter(")
            append("PhoneVerificationCodeMaxReachedLog")
            append(')')
        }
    }
}
