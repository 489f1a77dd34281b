/*
 * Reads and writes ConversationLog as a JSON object with keys "action" and "related_user_id".
 * fromJson matches names by index against options and tracks in a bitmask which defaulted fields
 * were seen. It then builds the object either through the plain constructor or through Kotlin's
 * default-arguments constructor. toJson always writes both keys.
 */
package com.talvilio.android.analytics.model.conversation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util as JsonUtil

internal class ConversationLogJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationLog>() {

    /**
     * Indexes 0 and 1 here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "related_user_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "action")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "relatedUserId")

    /**
     * Looked up by reflection on the first use of the defaults path and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<ConversationLog>? = null

    override fun fromJson(reader: JsonReader): ConversationLog {
        reader.beginObject()

        var action: String? = null
        var relatedUserId: Int? = null

        // All bits set means every defaulted parameter is still missing; bit 0 stands for action.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("action", "action", reader)
                    // A JSON null for action throws above, so clearing bit 0 marks that a real
                    // string was read.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    // relatedUserId has no default, so it needs no mask bit. An explicit null
                    // throws here, while a missing key throws after the loop.
                    relatedUserId = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("relatedUserId", "related_user_id", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bit 0 cleared (0xfffffffe) means action was read, so the plain constructor works. For
        // example, {"related_user_id":5} leaves mask0 at -1 and takes the other branch, which
        // gives action its default.
        return if (mask0 == 0xfffffffe.toInt()) {
            ConversationLog(
                action = action as String,
                relatedUserId = relatedUserId
                    ?: throw JsonUtil.missingProperty("relatedUserId", "related_user_id", reader)
            )
        } else {
            // The parameters are action, relatedUserId, the mask and the marker. With bit 0 set,
            // the constructor ignores the null action and uses its default.
            val constructor = constructorRef
                ?: ConversationLog::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            val value = constructor.newInstance(
                action,
                relatedUserId
                    ?: throw JsonUtil.missingProperty("relatedUserId", "related_user_id", reader),
                mask0,
                null
            )
            value
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConversationLog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)

        writer.name("related_user_id")
        intAdapter.toJson(writer, value_.relatedUserId)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ConversationLog").append(')')
    }
}
