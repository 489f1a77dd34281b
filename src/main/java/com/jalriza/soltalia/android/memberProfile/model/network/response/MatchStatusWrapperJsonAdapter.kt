/*
 * Converts MatchStatusWrapper to and from a JSON object whose only known key is "status". The
 * value goes to the adapter Moshi supplies for MatchStatus. Unknown keys are skipped, and a
 * missing "status" leaves status null.
 */
package com.jalriza.soltalia.android.memberProfile.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.ui.data.profile.MatchStatus

class MatchStatusWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchStatusWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  /**
   * This adapter decides how JSON status values map to MatchStatus constants.
   */
  private val statusAdapter: JsonAdapter<MatchStatus?> = moshi.adapter(MatchStatus::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): MatchStatusWrapper {
    var status: MatchStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // With duplicate "status" keys, the last value read wins.
        0 -> status = statusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MatchStatusWrapper(
        status = status
        )
  }

  /**
   * A null wrapper is rejected, but the "status" key is still written when its value is null.
   */
  override fun toJson(writer: JsonWriter, value_: MatchStatusWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MatchStatusWrapper").append(')')
    }
}
