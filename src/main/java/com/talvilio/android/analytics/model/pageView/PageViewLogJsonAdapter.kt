/*
 * Reads and writes PageViewLog as a JSON object with keys action, ref and goto, all handled by one
 * String adapter from Moshi. fromJson accepts keys in any order and skips unknown ones. A bit mask
 * notes whether action was present, and that choice decides between the direct constructor and a
 * cached defaults constructor obtained by reflection. toJson emits all three keys every time.
 */
package com.talvilio.android.analytics.model.pageView

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PageViewLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageViewLog>() {
    /**
     * Index order matters, because selectName maps action, ref and goto to 0, 1 and 2 for the when
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("action", "ref", "goto")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "action")

    @Volatile
    private var constructorRef: Constructor<PageViewLog>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("PageViewLog")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PageViewLog {
        var action: String? = null
        var ref: String? = null
        var `goto`: String? = null
        // All bits start set; reading action clears bit 0, and nothing else changes the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "action", "action", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> ref = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "ref", "ref", reader
                )

                // goto has no default, like ref, so a JSON null fails here and an absent key fails
                // after the loop.
                2 -> `goto` = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "goto", "goto", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"ref":"home","goto":"profile/show"} action is never read and mask0 stays -1, so
        // the reflective path fills action with "page_view".
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PageViewLog(
                action = action as String,
                ref = ref ?: throw JsonUtil.missingProperty("ref", "ref", reader),
                `goto` = `goto` ?: throw JsonUtil.missingProperty("goto", "goto", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PageViewLog> = this.constructorRef ?: PageViewLog::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Bit 0, still set, makes the constructor replace the null action argument with its
            // default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                action,
                ref ?: throw JsonUtil.missingProperty("ref", "ref", reader),
                `goto` ?: throw JsonUtil.missingProperty("goto", "goto", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PageViewLog?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("ref")
        stringAdapter.toJson(writer, value.ref)
        writer.name("goto")
        stringAdapter.toJson(writer, value.`goto`)
        writer.endObject()
    }
}
