/*
 * Reads and writes OverlayLog as a JSON object through Moshi. fromJson decodes each known key with
 * the adapter for its type and clears a bit in mask0 for each defaulted property it finds. After
 * the object ends, the mask picks either a direct constructor call or Kotlin's default-argument
 * constructor, looked up by reflection and cached in constructorRef. toJson writes all six
 * properties in a fixed order.
 */
package com.talvilio.android.analytics.model.popupclick

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class OverlayLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OverlayLog>() {
    /**
     * selectName returns a position in this list, so its order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action",
        "ref",
        "option",
        "modal_variation",
        "context",
        "related_user_id"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "action")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "modalVariation")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subject")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "relatedUserId")

    /**
     * Capacity 32 is exactly the length of GeneratedJsonAdapter(OverlayLog).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("OverlayLog").append(')')
    }

    /**
     * Caches the reflective constructor lookup; volatile so a reference stored by one thread is
     * seen by others.
     */
    @Volatile
    var constructorRef: Constructor<OverlayLog>? = null

    override fun fromJson(reader: JsonReader): OverlayLog {
        // Bits 0 to 5 follow constructor order: action, ref, option, modalVariation, subject,
        // relatedUserId. A set bit asks for that parameter's default, so all start set and each
        // defaulted key found clears its bit; bit 1 stays set because ref has no default.
        var mask0 = -1
        var action: String? = null
        var ref: String? = null
        var option: String? = null
        // Placeholder for the primitive parameter; while bit 3 stays set the constructor ignores
        // it and uses 1.
        var modalVariation: Int? = 0
        var subject: String? = null
        var relatedUserId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    action = stringAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action", reader)
                    mask0 = (0xFFFF_FFFE).toInt() and mask0
                }
                // ref touches no mask bit; if the key never appears, missingProperty is thrown
                // after the loop.
                1 -> ref = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("ref", "ref", reader)
                2 -> {
                    option = stringAdapter.fromJson(reader) ?: throw unexpectedNull("option", "option", reader)
                    mask0 = (0xFFFF_FFFB).toInt() and mask0
                }

                3 -> {
                    modalVariation = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("modalVariation", "modal_variation", reader)
                    mask0 = (0xFFFF_FFF7).toInt() and mask0
                }

                4 -> {
                    subject = nullableStringAdapter.fromJson(reader)
                    mask0 = (0xFFFF_FFEF).toInt() and mask0
                }

                5 -> {
                    relatedUserId = nullableIntAdapter.fromJson(reader)
                    mask0 = (0xFFFF_FFDF).toInt() and mask0
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC2 has only bit 1 and bits 6 and up set, so every defaulted key was read.
        // Example: {"ref":"zodiac","option":"2"} clears only bit 2, leaving 0xFFFFFFFB, so the
        // else branch fills action, modalVariation, subject and relatedUserId with defaults.
        if (mask0 == 0xFFFF_FFC2.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OverlayLog(
                action = action as String,
                ref = ref ?: throw missingProperty("ref", "ref", reader),
                option = option as String,
                modalVariation = modalVariation as Int,
                subject = subject,
                relatedUserId = relatedUserId
            )
        } else {
            // Arguments are the six properties, then mask0 and a null DefaultConstructorMarker;
            // unread values are placeholders that the set bits replace with defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: OverlayLog::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                action,
                ref ?: throw missingProperty("ref", "ref", reader),
                option,
                modalVariation,
                subject,
                relatedUserId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OverlayLog?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, in options order; null subject and
        // relatedUserId pass through the nullable adapters.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("ref")
        stringAdapter.toJson(writer, value.ref)
        writer.name("option")
        stringAdapter.toJson(writer, value.option)
        writer.name("modal_variation")
        intAdapter.toJson(writer, value.modalVariation)
        writer.name("context")
        nullableStringAdapter.toJson(writer, value.subject)
        writer.name("related_user_id")
        nullableIntAdapter.toJson(writer, value.relatedUserId)
        writer.endObject()
    }
}
