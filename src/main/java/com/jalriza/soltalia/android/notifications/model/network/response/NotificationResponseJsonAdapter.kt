/*
 * Parses and writes the reply envelope of code, message and an optional NotificationsWrapper, and
 * hands the nested object to the adapter Moshi supplies for that type.
 */
package com.jalriza.soltalia.android.notifications.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class NotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message",
      "response")

  private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val responseAdapter: JsonAdapter<NotificationsWrapper> =
      moshi.adapter(NotificationsWrapper::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): NotificationResponse {
    // Null here means "not seen yet"; after the loop a missing code or message throws through
    // missingProperty, while a missing response stays null.
    var code: Int? = null
    var message: String? = null
    var response: NotificationsWrapper? = null
      reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> code = codeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code",
              reader)
          1 -> message = messageAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
              "message", reader)
          // A JSON null or an absent response is accepted, since the property is nullable.
          2 -> response = responseAdapter.fromJson(reader)
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
    reader.endObject()
    // No defaults are declared, so the constructor is called directly with no mask or reflection;
    // for example {"code":200,"message":"ok"} yields response = null.
    return NotificationResponse(
        code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
        response = response
    )
  }

  /**
   * Throws on a null value rather than writing JSON null; callers who want null written must wrap
   * the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: NotificationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("response")
    responseAdapter.toJson(writer, value_.response)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NotificationResponse")
        append(')')
    }
}
