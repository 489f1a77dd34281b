/*
 * Converts InAppCustomActionEventLog to and from a JSON object holding the strings action and
 * option. Reading matches each name against a prebuilt option list, reuses one String adapter for
 * both fields and skips unknown names along with their values. Neither field has a default, so the
 * constructor is called directly once both are found.
 */
package com.talvilio.android.analytics.model.customActionEvent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InAppCustomActionEventLogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InAppCustomActionEventLog>() {
  /**
   * The order here fixes what selectName returns: 0 is action and 1 is option.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "option")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  override fun fromJson(reader: JsonReader): InAppCustomActionEventLog {
    var action: String? = null
    var option: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and a repeated name overwrites the earlier value.
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        1 -> option = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option", "option",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name absent from the object leaves its variable null and fails here with missingProperty.
    return InAppCustomActionEventLog(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        option = option ?: throw Util.missingProperty("option", "option", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InAppCustomActionEventLog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("option")
    stringAdapter.toJson(writer, value_.option)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("InAppCustomActionEventLog").append(')') }
}
