/*
 * Converts LocationResponse to and from a JSON object with code, message and response keys. code
 * and message are required and non-null, and fromJson throws through Moshi's Util helpers when
 * they are not. response may be null or absent and is passed through unchanged. Parsing of the
 * nested value is delegated to the LocationWrapper adapter obtained from Moshi.
 */
package soltalia.android.ui.signup

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class LocationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationResponse>() {
  /**
   * Order fixes the selectName indices: code 0, message 1, response 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val locationWrapperAdapter: JsonAdapter<LocationWrapper?> = moshi.adapter(LocationWrapper::class.java,
      emptySet(), "response")

  override fun fromJson(reader: JsonReader): LocationResponse {
    var code: Int? = null
    var message: String? = null
    var response: LocationWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message", "message", reader)
        // There is no null check here: a JSON null or a missing key both leave response null, and
        // construction still succeeds.
        2 -> response = locationWrapperAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocationResponse(
        code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("response")
    // The response name is always written, and then a possibly null value is handed to the nested
    // adapter.
    locationWrapperAdapter.toJson(writer, value_.response)
    writer.endObject()
  }

  /**
   * 38 is 21 characters of GeneratedJsonAdapter( plus 16 of LocationResponse plus 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LocationResponse").append(')') }
}
