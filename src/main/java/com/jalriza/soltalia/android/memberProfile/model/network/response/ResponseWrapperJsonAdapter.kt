/*
 * Reads and writes ResponseWrapper as a JSON object whose required "friend_request" key holds a
 * MatchStatusWrapper. Parsing fails if that value is JSON null, as soon as it is read, or if the
 * key never appears, once the object is closed. Other keys are skipped.
 */
package com.jalriza.soltalia.android.memberProfile.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("friend_request")

  private val friendRequestAdapter: JsonAdapter<MatchStatusWrapper> =
      moshi.adapter(MatchStatusWrapper::class.java, emptySet(), "friendRequest")

  override fun fromJson(reader: JsonReader): ResponseWrapper {
    // Stays null until the key is read, which lets the missingProperty check at construction
    // detect an absent key.
    var friendRequest: MatchStatusWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            friendRequest = friendRequestAdapter.fromJson(reader)
            // This rejects an explicit "friend_request": null right away, before the remaining
            // keys are read.
            if (friendRequest == null) {
                throw JsonUtil.unexpectedNull("friendRequest", "friend_request", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseWrapper(
        friendRequest = friendRequest ?: throw JsonUtil.missingProperty("friendRequest",
            "friend_request", reader)
    )
  }

  /**
   * friendRequest is non-null by type, so the written "friend_request" key always gets an object
   * value.
   */
  override fun toJson(writer: JsonWriter, value_: ResponseWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friend_request")
    friendRequestAdapter.toJson(writer, value_.friendRequest)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ResponseWrapper").append(')')
    }
}
