/*
 * Converts Location to and from a JSON object with keys display_name, country_code, latitude and
 * longitude. fromJson reads fields in any order into nullable locals and builds Location only
 * after endObject, so all four keys must be present and non-null. toJson writes them in fixed
 * order and rejects a null Location outright. Both directions share two adapters taken from Moshi
 * in the constructor.
 */
package soltalia.android.ui.signup

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {
  /**
   * Each name's position here is the branch number selectName returns in fromJson, so reordering
   * it would route values to the wrong field.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("display_name", "country_code", "latitude", "longitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "cityDisplayName"
  )

  /**
   * One primitive double adapter serves both latitude and longitude; a JSON null read through it
   * reaches unexpectedNull.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
    Double::class.javaPrimitiveType!!,
    emptySet(), "latitude"
  )

  override fun fromJson(reader: JsonReader): Location {
    var cityDisplayName: String? = null
    var countryCode: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> cityDisplayName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
          "cityDisplayName",
          "display_name", reader
        )
        1 -> countryCode = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
          "countryCode",
          "country_code", reader
        )
        2 -> latitude = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
          "latitude",
          "latitude", reader
        )
        3 -> longitude = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
          "longitude",
          "longitude", reader
        )
        -1 -> {
          // selectName returns -1 for a name outside options and leaves it unread, so the name and
          // then its value must be skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, so missingProperty throws, naming both
    // the property and the JSON key.
    return Location(
      cityDisplayName = cityDisplayName ?: throw JsonUtil.missingProperty("cityDisplayName",
        "display_name", reader), countryCode = countryCode ?: throw JsonUtil.missingProperty("countryCode",
        "country_code", reader),
      latitude = latitude ?: throw JsonUtil.missingProperty("latitude", "latitude", reader),
      longitude = longitude ?: throw JsonUtil.missingProperty("longitude", "longitude", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.cityDisplayName)
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }

  /**
   * Capacity 30 is the exact length of GeneratedJsonAdapter(Location): 21 + 8 + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }
}
