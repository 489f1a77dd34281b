/*
 * Converts ResponseWrapper to and from JSON with Moshi, reading only the "private_photo_requests"
 * key and handing its value to the adapter Moshi resolves for ZensaZaRequestsWrapper. Other keys
 * are skipped, and a missing key leaves the field null instead of failing.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseWrapper>() {
  /**
   * selectName returns 0 for "private_photo_requests" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("private_photo_requests")

  private val wrapperAdapter: JsonAdapter<ZensaZaRequestsWrapper?> =
      moshi.adapter(ZensaZaRequestsWrapper::class.java, emptySet(), "wrapper")

  override fun fromJson(reader: JsonReader): ResponseWrapper {
    var wrapper: ZensaZaRequestsWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> wrapper = wrapperAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ResponseWrapper(
        zensaZaRequestsWrapper = wrapper)
  }

  override fun toJson(writer: JsonWriter, value: ResponseWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("private_photo_requests")
    wrapperAdapter.toJson(writer, value.zensaZaRequestsWrapper)
    writer.endObject()
  }

  /**
   * 37 is exactly the length of the built string: 21 characters of prefix, 15 of the class name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ResponseWrapper").append(')') }
}
