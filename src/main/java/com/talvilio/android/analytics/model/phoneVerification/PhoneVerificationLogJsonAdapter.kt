/*
 * Converts PhoneVerificationLog to and from a JSON object with the keys action, ref, option,
 * modal_variation and context. fromJson reads the keys in any order and records in a bit mask
 * which of the five were present. When all five are present it calls the normal constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor by reflection, so absent keys take
 * their declared defaults. That constructor is looked up once and cached in constructorRef, and
 * toJson always writes all five keys.
 */
package com.talvilio.android.analytics.model.phoneVerification

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PhoneVerificationLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneVerificationLog>() {
    /**
     * selectName returns a name's index in this list, so this order must match the branch numbers
     * 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action",
        "ref", "option", "modal_variation", "context")

    /**
     * One String adapter is shared by action, ref and context.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "action")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "option")

    /**
     * Cached defaults constructor; Volatile makes a value stored by one thread visible to others,
     * and concurrent first calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PhoneVerificationLog>? = null

    override fun fromJson(reader: JsonReader): PhoneVerificationLog {
        // The ints start at 0, not null, because the reflective call unboxes them into int
        // parameters; an absent key keeps its mask bit set, so the constructor ignores that 0 and
        // uses the default 1.
        var option: Int? = 0
        var modalVariation: Int? = 0
        var action: String? = null
        var ref: String? = null
        var context: String? = null
        // Bit i (action 0, ref 1, option 2, modal_variation 3, context 4) set means that parameter
        // was absent and takes its default; all bits start set and each key read clears its own.
        var constructorMask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a present key throws the missingProperty exception rather
                    // than falling back to the default, and a repeated key keeps its last value.
                    action = stringAdapter.fromJson(reader) ?: throw
                    JsonUtil.missingProperty("action", "action", reader)
                    // $mask = ($mask and 0xfffffffe)
                    constructorMask = constructorMask and 1.inv()
                }
                1 -> {
                    ref = stringAdapter.fromJson(reader) ?: throw
                    JsonUtil.missingProperty("ref", "ref", reader)
                    // $mask = ($mask and 0xfffffffd)
                    constructorMask = constructorMask and 2.inv()
                }
                2 -> {
                    option = intAdapter.fromJson(reader) ?: throw
                    JsonUtil.missingProperty("option", "option", reader)
                    // $mask = ($mask and 0xfffffffb)
                    constructorMask = constructorMask and 4.inv()
                }
                3 -> {
                    modalVariation = intAdapter.fromJson(reader) ?: throw
                    JsonUtil.missingProperty("modal_variation", "modal_variation", reader)
                    // $mask = ($mask and 0xfffffff7)
                    constructorMask = constructorMask and 8.inv()
                }
                4 -> {
                    context = stringAdapter.fromJson(reader) ?: throw
                    JsonUtil.missingProperty("context", "context", reader)
                    // $mask = ($mask and 0xffffffef)
                    constructorMask = constructorMask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all five keys read, -1 with bits 0 to 4 cleared is 0xffffffe0. For {"action":"tap"}
        // the mask is 0xfffffffe, so bits 1 to 4 remain set and the else branch gives ref
        // verify_phone, option 1, modal_variation 1 and context positive.
        if (constructorMask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PhoneVerificationLog(
                action = action!!,
                ref = ref!!,
                option = option!!,
                modal_variation = modalVariation!!,
                context = context!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PhoneVerificationLog> = this.constructorRef ?: PhoneVerificationLog::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.java, Int::class.java, String::class.java,
                Integer.TYPE, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it }
            // Arguments are the five values (null or 0 where absent, ignored then), the mask, and
            // null for the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(action, ref, option, modalVariation, context,
                    constructorMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PhoneVerificationLog?) {
        // Null is refused here; wrapping the adapter with nullSafe() lets null be written as JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it equals its default, so output always has all five
        // keys in this order.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("ref")
        stringAdapter.toJson(writer, value.ref)
        writer.name("option")
        intAdapter.toJson(writer, value.option)
        writer.name("modal_variation")
        intAdapter.toJson(writer, value.modal_variation)
        writer.name("context")
        stringAdapter.toJson(writer, value.context)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact result length: 21 characters of prefix, 20 for the class name and 1 for
        // the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("PhoneVerificationLog").append(')')
        }
    }
}
