/*
 * Converts LocationWrapper to and from a single-key JSON object, delegating the nested value to
 * the Location adapter from Moshi. Reading requires location to be present and non-null and skips
 * any other key. Writing always emits exactly one location field.
 */
package soltalia.android.ui.signup

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class LocationWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("location")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java,
      emptySet(), "location")

  override fun fromJson(reader: JsonReader): LocationWrapper {
    var location: Location? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws immediately here; an absent key is caught later by missingProperty.
        0 -> location = locationAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("location", "location", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocationWrapper(
        location = location ?: throw JsonUtil.missingProperty("location", "location", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.endObject()
  }

  /**
   * 37 is the exact length: 21 for the prefix, 15 for LocationWrapper, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LocationWrapper").append(')') }
}
