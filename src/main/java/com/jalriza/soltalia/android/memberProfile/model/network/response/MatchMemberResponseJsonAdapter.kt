/*
 * Reads and writes MatchMemberResponse as a JSON object with one optional "response" key, passing
 * the nested value to the ResponseWrapper adapter. When the key is absent, response stays null and
 * matchStatus falls back to NO_RELATION.
 */
package com.jalriza.soltalia.android.memberProfile.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MatchMemberResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchMemberResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("response")

  private val responseAdapter: JsonAdapter<ResponseWrapper?> = moshi.adapter(ResponseWrapper::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): MatchMemberResponse {
    var response: ResponseWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for any other key.
      when (reader.selectName(options)) {
        // If the key appears more than once, each read overwrites the last, so the final value
        // wins.
        0 -> response = responseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MatchMemberResponse(
        response = response
        )
  }

  /**
   * A null MatchMemberResponse is rejected outright.
   */
  override fun toJson(writer: JsonWriter, value_: MatchMemberResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The "response" key is written even when response is null.
    writer.name("response")
    responseAdapter.toJson(writer, value_.response)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MatchMemberResponse").append(')')
    }
}
