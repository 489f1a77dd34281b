/*
 * Converts ChatResponseWrapper to and from JSON under code, message and response. No parameter has
 * a default, so reading collects values into nullable locals and calls the constructor directly.
 * It fails if code or message is missing or null, while response may be absent or null.
 */
package com.talvilio.data.chat.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatResponseWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatResponseWrapper>() {
  /**
   * The key order gives the indexes 0, 1 and 2 that fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val chatResponseAdapter: JsonAdapter<ChatResponse?> =
      moshi.adapter(ChatResponse::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): ChatResponseWrapper {
    // A null local means the key has not been seen yet; a repeated key overwrites the earlier
    // value.
    var code: Int? = null
    var message: String? = null
    var response: ChatResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for code throws unexpectedNull here, unlike an absent key, which is reported
        // after the loop.
        0 -> code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
            "message", reader)
        2 -> response = chatResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"code":1} passes the code check, then throws missingProperty for message.
    return ChatResponseWrapper(
        code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value: ChatResponseWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("response")
    chatResponseAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ChatResponseWrapper").append(')') }
}
