/*
 * Reads and writes PhoneVerificationLogoutLog as a JSON object with the keys action and goto.
 * fromJson clears one mask bit for each key it finds. When both keys are present it calls the
 * plain constructor. Otherwise it calls Kotlin's synthetic defaults constructor by reflection, so
 * missing keys get their declared defaults. That constructor is cached in constructorRef after the
 * first lookup, and toJson writes both keys every time.
 */
package com.talvilio.android.analytics.model.phoneVerification

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PhoneVerificationLogoutLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneVerificationLogoutLog>() {
    /**
     * Index order must match the when branches 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "goto")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "action")

    /**
     * Volatile cache of the defaults constructor; a race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PhoneVerificationLogoutLog>? = null

    override fun fromJson(reader: JsonReader): PhoneVerificationLogoutLog {
        reader.beginObject()
        var action: String? = null
        var goto: String? = null
        // Bit 0 stands for action and bit 1 for goto; a bit left set means the key was absent and
        // its default applies.
        var constructorMask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null here throws instead of using the default; a repeated key keeps its
                    // last value.
                    action = stringAdapter.fromJson(reader) ?: throw
                        JsonUtil.missingProperty("action", "action", reader)
                    // $mask = ($mask and 0xfffffffe)
                    constructorMask = constructorMask and 1.inv()
                }
                1 -> {
                    goto = stringAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("goto", "goto", reader)
                    // $mask = ($mask and 0xfffffffd)
                    constructorMask = constructorMask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys read gives -1 with bits 0 and 1 cleared, which is 0xfffffffc. For {"goto":"x"}
        // the mask stays 0xfffffffe, so bit 0 is set and the else branch yields action page_view.
        if (constructorMask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PhoneVerificationLogoutLog(
                action = action!!,
                goto = goto!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PhoneVerificationLogoutLog> = this.constructorRef ?:
            PhoneVerificationLogoutLog::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Arguments are both values (null where absent, then ignored), the mask, and null for
            // the DefaultConstructorMarker slot.
            return localConstructor.newInstance(action, goto, constructorMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PhoneVerificationLogoutLog?) {
        // Null values throw; wrap the adapter with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written in this order, defaults included.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("goto")
        stringAdapter.toJson(writer, value.goto)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 is the exact length: 21 prefix characters, 26 for the class name and 1 for the
        // parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("PhoneVerificationLogoutLog").append(')') }
    }
}
