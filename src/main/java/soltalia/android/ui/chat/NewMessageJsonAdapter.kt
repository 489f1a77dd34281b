/*
 * Converts NewMessage to and from a JSON object with a single "message" key, passing the nested
 * value to a ChatMessage adapter taken from Moshi. fromJson walks the object's keys and records in
 * a bit mask whether "message" was read. If it was, NewMessage is built directly; otherwise it is
 * built through a cached defaults constructor. toJson writes the same single key.
 */
package soltalia.android.ui.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class NewMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NewMessage>() {
    /**
     * Index 0 maps to "message"; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val messageAdapter: JsonAdapter<ChatMessage> =
        moshi.adapter<ChatMessage>(
            ChatMessage::class.java,
            emptySet(),
            "message",
        )

    @Volatile
    private var constructorRef: Constructor<NewMessage>? = null

    override fun fromJson(reader: JsonReader): NewMessage {
        var message: ChatMessage? = null
        // All bits set means no field has been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message =
                        messageAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "message",
                                "message",
                                reader,
                            )
                    // Clearing bit 0 records that "message" was read: -1 and 0xfffffffe gives
                    // 0xfffffffe, the value checked after endObject.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This matches only when "message" appeared, so the cast is sound because a null value
        // already threw.
        if (mask0 == 0xfffffffe.toInt()) {
            return NewMessage(
                message = message as ChatMessage,
            )
        } else {
            // Missing fields fall back to the synthetic defaults constructor
            val localConstructor = this.constructorRef
                ?: NewMessage::class.java.getDeclaredConstructor(
                    ChatMessage::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Bit 0 is still set in mask0, which tells the constructor to use the default for
            // message.
            return localConstructor.newInstance(
                message,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NewMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("NewMessage").append(')')
        }
}
