/*
 * Parses and writes MemberProfileResponse, a JSON object with "code", "message" and "response"
 * keys. fromJson collects each field into a nullable local while it walks the keys, and builds the
 * result only after endObject, so key order does not matter. Required fields are guarded twice: an
 * explicit JSON null fails as soon as it is read, and an absent key fails when the object is
 * assembled. The nested body goes through the MemberProfileWrapper adapter.
 */
package com.jalriza.soltalia.android.memberProfile.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MemberProfileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val responseAdapter: JsonAdapter<MemberProfileWrapper?> =
      moshi.adapter(MemberProfileWrapper::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): MemberProfileResponse {
    // These locals start null so that, after the loop, a missing key can be told apart from a
    // supplied value.
    var code: Int? = null
    var message: String? = null
    var response: MemberProfileWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for "code" throws a JsonDataException that names the property and the
            // reader's path.
            code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
        }
        1 -> {
            message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message", "message", reader)
        }
        2 -> {
          response = responseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"code":200} with no "message" fails here, after the whole object has been
    // consumed.
    return MemberProfileResponse(
        code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value_: MemberProfileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("response")
    responseAdapter.toJson(writer, value_.response)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MemberProfileResponse").append(')')
    }
}
