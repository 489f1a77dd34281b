/*
 * Converts PhoneVerificationCodeLog to and from a JSON object through Moshi. fromJson matches each
 * key against the options table, reads its value with the shared string or int adapter, and clears
 * that field's bit in a mask. When the object ends, the mask chooses the constructor: the plain
 * one if all five fields arrived, otherwise a cached constructor that fills in defaults. toJson
 * always writes all five fields in a fixed order.
 */
package com.talvilio.android.analytics.model.phoneVerification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneVerificationCodeLogJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneVerificationCodeLog>() {

    /**
     * The index order here must match the when branches in fromJson: 0 action, 1 ref, 2 option, 3
     * modal_variation, 4 context.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "ref", "option", "modal_variation", "context")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "option")

    /**
     * The constructor is looked up by reflection on first need and then reused; concurrent first
     * calls at worst each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PhoneVerificationCodeLog>? = null

    override fun fromJson(reader: JsonReader): PhoneVerificationCodeLog {
        // Bit i stays set while the key at options index i is missing. The int locals start at 0
        // only as placeholders, and a set bit replaces them with the default.
        var mask = -1
        var action: String? = null
        var ref: String? = null
        var option: Int = 0
        var modalVariation: Int = 0
        var context: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a present key throws rather than falling back to the
                    // default.
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    ref = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ref", "ref", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    option = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option", "option", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    modalVariation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modal_variation", "modal_variation", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    context = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context", "context", reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        if (mask == -32) {
            return PhoneVerificationCodeLog(action!!, ref!!, option, modalVariation, context!!)
        }

        // For example, a body with only action and option leaves mask = -1 & ~1 & ~4 = -6. Bits 1,
        // 3 and 4 stay set, so this constructor uses the defaults for ref, modal_variation and
        // context.
        val constructor: Constructor<PhoneVerificationCodeLog> = constructorRef ?: PhoneVerificationCodeLog::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

        return constructor.newInstance(action, ref, option, modalVariation, context, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PhoneVerificationCodeLog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields equal to their defaults are still written, so the output never depends on
        // defaults when read back.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("ref")
        stringAdapter.toJson(writer, value_.ref)
        writer.name("option")
        intAdapter.toJson(writer, value_.option)
        writer.name("modal_variation")
        intAdapter.toJson(writer, value_.modal_variation)
        writer.name("context")
        stringAdapter.toJson(writer, value_.context)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("PhoneVerificationCodeLog")
            append(')')
        }
    }
}
