/*
 * Reads and writes the SettingsResponse envelope as a JSON object with keys "code", "message" and
 * "response", passing the payload to Moshi's adapter for Settings. Fields are collected in any
 * order and unknown keys are skipped before the object is built.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

/**
 * JsonAdapter for [SettingsResponse].
 */
public class SettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val settingsAdapter: JsonAdapter<Settings?> = moshi.adapter(Settings::class.java,
      emptySet(), "response")

  public override fun fromJson(reader: JsonReader): SettingsResponse {
    var code: Int? = null
    var message: String? = null
    var response: Settings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for code or message fails here with unexpectedNull. An absent key fails
        // later with missingProperty.
        0 -> code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
            "message", reader)
        // A null or absent response both leave the field null.
        2 -> response = settingsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"message":"ok"}, code is still null, so missingProperty throws here even though message
    // was read.
    return SettingsResponse(
        code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
        response = response
    )
  }

  /**
   * Writes all three keys every time and passes response to its adapter even when it is null. A
   * null value throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: SettingsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("response")
    settingsAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  /**
   * 38 is the exact length of "GeneratedJsonAdapter(SettingsResponse)".
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SettingsResponse").append(')') }
}
