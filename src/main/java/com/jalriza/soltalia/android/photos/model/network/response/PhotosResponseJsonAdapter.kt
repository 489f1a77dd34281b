/*
 * Reads and writes PhotosResponse as a JSON object keyed "code", "message" and "response".
 * fromJson matches each name against the Options table, whose order gives the indexes 0 to 2. It
 * hands each value to an Int, String or MyPhotos adapter from the supplied Moshi and skips any
 * other key. The class declares no defaults, so the object is built only after the whole JSON
 * object is consumed and both required fields are confirmed present. toJson always writes all
 * three keys in that order.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotosResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhotosResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val myPhotosAdapter: JsonAdapter<MyPhotos> = moshi.adapter(MyPhotos::class.java,
      emptySet(), "response")

  override fun fromJson(reader: JsonReader): PhotosResponse = reader.run {
    beginObject()
    var code: Int? = null
    var message: String? = null
    var response: MyPhotos? = null
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // A JSON null for code or message throws at once, while a repeated key simply overwrites
          // the earlier value.
          code = intAdapter.fromJson(this) ?: throw JsonUtil.unexpectedNull("code", "code", this)
        }
        1 -> {
          message = stringAdapter.fromJson(this) ?: throw JsonUtil.unexpectedNull("message", "message", this)
        }
        2 -> {
          // There is no null check, so whatever the MyPhotos adapter returns is kept, and that
          // matches a missing key when it is null.
          response = myPhotosAdapter.fromJson(this)
        }
        -1 -> {
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    PhotosResponse(
      code = code ?: throw JsonUtil.missingProperty("code", "code", this),
      message = message ?: throw JsonUtil.missingProperty("message", "message", this),
      response = response
    )
  }

  override fun toJson(writer: JsonWriter, value: PhotosResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("response")
    myPhotosAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PhotosResponse").append(')')
    }
}
