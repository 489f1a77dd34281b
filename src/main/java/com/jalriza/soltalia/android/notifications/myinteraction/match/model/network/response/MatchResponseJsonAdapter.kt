/*
 * Reads and writes MatchResponse as JSON with Moshi. Unlike the page and item adapters, code and
 * message have no defaults. After the loop, a missing key throws through missingProperty, while an
 * explicit null throws as soon as it is read. The response payload is optional and stays null when
 * it is absent or null.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.match.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MatchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  /**
   * This adapter is nullable, so a JSON null for response decodes to null instead of throwing.
   */
  private val matchWrapperAdapter: JsonAdapter<MatchWrapper?> =
      moshi.adapter<MatchWrapper?>(MatchWrapper::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): MatchResponse {
    var code: Int? = null
    var message: String? = null
    var response: MatchWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
            "message", reader)
        2 -> response = matchWrapperAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"code": 200} fails here because message never appeared, while {"code": 200,
    // "message": "ok"} yields a MatchResponse whose response is null.
    return MatchResponse(
        code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value: MatchResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)

    writer.name("message")
    stringAdapter.toJson(writer, value.message)

    writer.name("response")
    matchWrapperAdapter.toJson(writer, value.response)

    writer.endObject()
  }

  /**
   * The capacity 35 equals the 21 + 13 + 1 characters of the text that is built.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MatchResponse").append(')') }
}
