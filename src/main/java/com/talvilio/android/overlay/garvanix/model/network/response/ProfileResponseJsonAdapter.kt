/*
 * Converts ProfileResponse to and from a JSON object with the keys "code", "message" and
 * "response". fromJson reads the object in one pass and matches each name against the options
 * table. Each value goes to a field adapter that the constructor builds once from the Moshi
 * instance, and unknown keys are skipped. It then builds the result and requires code and message.
 * toJson writes the same three keys in a fixed order.
 */
package com.talvilio.android.overlay.garvanix.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "DEPRECATION_ERROR", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
public class ProfileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileResponse>() {
  /**
   * The indices 0, 1 and 2 of these names select the branches in fromJson, so reordering them
   * would send values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

  private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "code")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val responseAdapter: JsonAdapter<ProfileWrapper> = moshi.adapter(ProfileWrapper::class.java,
      emptySet(), "response")

  public override fun fromJson(reader: JsonReader): ProfileResponse {
    var code: Int? = null
    var message: String? = null
    var response: ProfileWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for code or message throws here instead of leaving the local unset.
          code = codeAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("code", "code", reader)
        }
        1 -> {
          message = messageAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("message", "message", reader)
        }
        // This field has no null check, so a null or absent "response" gives a ProfileResponse
        // whose response is null.
        2 -> response = responseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null; for example {"code":200} reaches here with
    // message null and throws missingProperty.
    return ProfileResponse(
        code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
        response = response
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ProfileResponse?) {
    // Null values are rejected; callers that need to write null must wrap the adapter in
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("response")
    responseAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProfileResponse").append(')') }
}
