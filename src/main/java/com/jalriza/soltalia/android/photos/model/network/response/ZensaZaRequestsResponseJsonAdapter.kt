/*
 * Decodes and encodes ZensaZaRequestsResponse with Moshi, reading code, message and response
 * through per-type adapters and skipping unrecognized keys. The class declares no defaults, so
 * every property is required: fromJson fails on a null value while reading and on a missing key
 * after the object closes. No mask or reflective constructor is needed.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZensaZaRequestsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZensaZaRequestsResponse>() {
  /**
   * selectName maps "code", "message" and "response" to 0, 1 and 2, and any other key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * The nested object is delegated to whatever adapter Moshi resolves for ResponseWrapper.
   */
  private val responseWrapperAdapter: JsonAdapter<ResponseWrapper> =
      moshi.adapter(ResponseWrapper::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): ZensaZaRequestsResponse {
    var code: Int? = null
    var message: String? = null
    var response: ResponseWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present with a null value fails here, before the rest of the object is
        // read.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> response = responseWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "response", "response", reader)
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so keys may come in any order; for example
    // {"code":200,"message":"ok"} reads both fields and then fails with missingProperty for
    // "response".
    return ZensaZaRequestsResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ZensaZaRequestsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("response")
    responseWrapperAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  /**
   * 50 is only the builder's starting capacity; the string grows past it if needed.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ZensaZaRequestsResponse").append(')') }
}
