/*
 * Converts SendMessageResponse to and from JSON under code, message and response, passing the
 * nested object to the adapter Moshi supplies for SendMessageWrapper. With no defaults, reading
 * fills nullable locals and calls the constructor directly after the loop. Writing emits the three
 * keys in that order.
 */
package com.talvilio.data.chat.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendMessageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendMessageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val sendMessageWrapperAdapter: JsonAdapter<SendMessageWrapper?> =
      moshi.adapter(SendMessageWrapper::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): SendMessageResponse {
    // A null local means the key has not been seen yet; a repeated key overwrites the earlier
    // value.
    var code: Int? = null
    var message: String? = null
    var response: SendMessageWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for an unmatched name and leaves it unconsumed, so that branch skips
      // both the name and its value.
      when (reader.selectName(options)) {
        // A JSON null for code or message throws unexpectedNull, unlike an absent key, which is
        // reported after the loop by missingProperty.
        0 -> code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
            "message", reader)
        2 -> response = sendMessageWrapperAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"message":"x"} with no code throws missingProperty for code before message is
    // checked.
    return SendMessageResponse(
        code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
        response = response
    )
  }

  /**
   * A null value throws; callers must wrap this adapter with nullSafe to write null.
   */
  override fun toJson(writer: JsonWriter, value: SendMessageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("response")
    sendMessageWrapperAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SendMessageResponse").append(')') }
}
