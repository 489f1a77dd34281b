/*
 * Reads and writes Counter as a JSON object with a single "notification_type" key, handing the
 * enum value itself to a Moshi adapter. While reading, a bit mask records which fields appeared.
 * When the key is missing, Counter is built through its synthetic defaults constructor so the data
 * class default applies. That constructor is found once by reflection and cached for later calls.
 */
package com.talvilio.android.shared.pusher.counter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class CounterJsonAdapter (moshi: Moshi) : JsonAdapter<Counter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notification_type")
    private val notificationTypeAdapter: JsonAdapter<NotificationType> = moshi.adapter(
        NotificationType::class.java,
        emptySet(),
        "notificationType"
    )
    /**
     * Volatile so a constructor cached by one thread is visible to others; a race at worst repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Counter>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Counter")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Counter {
        var notificationType: NotificationType? = null
        // All bits start set; bit 0 stands for notificationType and is cleared on read, so the
        // mask ends as -2 when present and -1 when absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here instead of falling back to the
                    // default.
                    notificationType = notificationTypeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "notificationType",
                        "notification_type",
                        reader
                    )
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // A missing field leaves its mask bit set, so the synthetic defaults constructor is used
        return if (mask0 == -2) {
            Counter(notificationType as NotificationType)
        } else {
            val localConstructor: Constructor<Counter> = this.constructorRef ?:
                Counter::class.java.getDeclaredConstructor(
                    NotificationType::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes null for the absent value with mask -1, so the constructor substitutes
            // VISITS.
            localConstructor.newInstance(notificationType, mask0, null)
        }
    }
    override fun toJson(writer: JsonWriter, value_: Counter?) {
        if (value_ == null) {
            // Writing a null Counter requires wrapping this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification_type")
        notificationTypeAdapter.toJson(writer, value_.notificationType)
        writer.endObject()
    }


}
