/*
 * Converts SendMessageWrapper to and from JSON under the single key message, passing the value to
 * the adapter Moshi supplies for ChatMessage. Reading keeps the last message value it sees, skips
 * every other key and builds the object even when message is absent, leaving it null.
 */
package com.talvilio.data.chat.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import soltalia.android.ui.chat.ChatMessage

class SendMessageWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendMessageWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val messageAdapter: JsonAdapter<ChatMessage?> =
      moshi.adapter(ChatMessage::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): SendMessageWrapper {
    // Stays null when the key is absent, because no missing-key check follows the loop.
    var message: ChatMessage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = messageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SendMessageWrapper(
        message = message
    )
  }

  /**
   * A null value throws; callers must wrap this adapter with nullSafe to write null.
   */
  override fun toJson(writer: JsonWriter, value: SendMessageWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SendMessageWrapper").append(')') }
}
