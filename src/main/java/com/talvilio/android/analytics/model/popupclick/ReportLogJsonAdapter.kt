/*
 * Reads and writes ReportLog as a JSON object through Moshi. fromJson decodes each known key with
 * its type adapter and clears a bit of mask0 for every defaulted property seen; the mask then
 * selects a direct constructor call or the reflective default-argument constructor cached in
 * constructorRef. A missing context throws. toJson writes all seven properties in order.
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

class ReportLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportLog>() {
    /**
     * Index order seen by selectName; it must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action",
        "ref",
        "context",
        "related_user_id",
        "text",
        "option",
        "modal_variation"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "action")

    /**
     * Boxed Int so related_user_id may be null, unlike modal_variation, which uses the primitive
     * intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "relatedUserId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reportText")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "modalVariation")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append('(').append("ReportLog").append(')')
    }

    /**
     * Holds the reflective constructor after the first lookup; volatile makes the stored reference
     * visible across threads.
     */
    @Volatile
    var constructorRef: Constructor<ReportLog>? = null

    override fun fromJson(reader: JsonReader): ReportLog {
        // Bit i stands for constructor parameter i: action, ref, subject, relatedUserId,
        // reportText, option, modalVariation. A set bit means use the default; bit 2 stays set
        // because subject has none.
        var mask0 = -1
        var action: String? = null
        var ref: String? = null
        var subject: String? = null
        var relatedUserId: Int? = null
        var reportText: String? = null
        var option: String? = null
        // Placeholder for the primitive parameter; ignored while bit 6 is set.
        var modalVariation: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    action = stringAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action", reader)
                    mask0 = (0xFFFF_FFFE).toInt() and mask0
                }
                1 -> {
                    ref = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ref", "ref", reader)
                    mask0 = (0xFFFF_FFFD).toInt() and mask0
                }
                // subject clears no bit: a JSON null throws unexpectedNull here, and an absent key
                // throws missingProperty after the loop.
                2 -> subject = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("subject", "context", reader)
                3 -> {
                    relatedUserId = nullableIntAdapter.fromJson(reader)
                    mask0 = (0xFFFF_FFF7).toInt() and mask0
                }

                4 -> {
                    reportText = nullableStringAdapter.fromJson(reader)
                    mask0 = (0xFFFF_FFEF).toInt() and mask0
                }

                5 -> {
                    option = stringAdapter.fromJson(reader) ?: throw unexpectedNull("option", "option", reader)
                    mask0 = (0xFFFF_FFDF).toInt() and mask0
                }

                6 -> {
                    modalVariation = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("modalVariation", "modal_variation", reader)
                    mask0 = (0xFFFF_FFBF).toInt() and mask0
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF84 keeps only bit 2 and bits 7 and up, so all six defaulted keys arrived.
        // Example: {"context":"spam","text":"rude"} clears just bit 4, giving 0xFFFFFFEF, so the
        // else branch supplies the remaining defaults.
        if (mask0 == 0xFFFF_FF84.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ReportLog(
                action = action as String,
                ref = ref as String,
                subject = subject ?: throw missingProperty("subject", "context", reader),
                relatedUserId = relatedUserId,
                reportText = reportText,
                option = option as String,
                modalVariation = modalVariation as Int
            )
        } else {
            // Signature is the seven properties, the int mask and DefaultConstructorMarker;
            // relatedUserId is the boxed Integer, modalVariation the primitive int.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: ReportLog::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // action, ref and option may still be null here; their set bits tell the constructor
            // to substitute defaults.
            return localConstructor.newInstance(
                action,
                ref,
                subject ?: throw missingProperty("subject", "context", reader),
                relatedUserId,
                reportText,
                option,
                modalVariation,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReportLog?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All properties are written in options order, defaults included; only related_user_id and
        // text use nullable adapters.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("ref")
        stringAdapter.toJson(writer, value.ref)
        writer.name("context")
        stringAdapter.toJson(writer, value.subject)
        writer.name("related_user_id")
        nullableIntAdapter.toJson(writer, value.relatedUserId)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.reportText)
        writer.name("option")
        stringAdapter.toJson(writer, value.option)
        writer.name("modal_variation")
        intAdapter.toJson(writer, value.modalVariation)
        writer.endObject()
    }
}
