/*
 * Converts NotificationLog to and from a JSON object with keys action, ref and related_user_id,
 * using one String adapter and one Int adapter taken from Moshi. fromJson collects fields in any
 * order and records in a bit mask whether action arrived. It then calls the ordinary constructor,
 * or, if action was absent, a defaults constructor found by reflection and cached for later calls.
 * toJson writes all three keys in a fixed order.
 */
package com.talvilio.android.analytics.model.notificationclick

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class NotificationLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationLog>() {
    /**
     * selectName returns the position in this list, so the when branches 0, 1 and 2 in fromJson
     * depend on this exact order; names not listed yield -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("action", "ref", "related_user_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "action")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "relatedUserId")

    @Volatile
    private var constructorRef: Constructor<NotificationLog>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("NotificationLog")
        append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationLog {
        var action: String? = null
        var ref: String? = null
        var relatedUserId: Int? = null
        // Starts with every bit set; only reading action clears bit 0, and any bit still set tells
        // the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        // A key that appears twice keeps its last value.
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

                2 -> relatedUserId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "relatedUserId", "related_user_id", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when bit 0 alone is cleared, meaning action was read; for
        // {"ref":"message","related_user_id":7} mask0 stays -1, so the else branch runs and action
        // becomes "notification_click".
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            NotificationLog(
                action = action as String,
                ref = ref ?: throw JsonUtil.missingProperty("ref", "ref", reader),
                relatedUserId = relatedUserId ?: throw JsonUtil.missingProperty(
                    "relatedUserId", "related_user_id", reader
                )
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NotificationLog> = this.constructorRef ?: NotificationLog::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Arguments follow the parameter types above: action (null when absent), ref,
            // relatedUserId, the mask, then null in the marker slot; a missing ref or
            // related_user_id throws before the call.
            localConstructor.newInstance(
                action,
                ref ?: throw JsonUtil.missingProperty("ref", "ref", reader),
                relatedUserId ?: throw JsonUtil.missingProperty("relatedUserId", "related_user_id", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NotificationLog?) {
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
        writer.name("related_user_id")
        intAdapter.toJson(writer, value.relatedUserId)
        writer.endObject()
    }
}
