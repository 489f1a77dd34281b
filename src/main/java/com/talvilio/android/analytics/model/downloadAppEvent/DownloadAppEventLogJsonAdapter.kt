/*
 * Converts DownloadAppEventLog to and from a JSON object with action and ref strings. Only action
 * has a default, so the reader tracks in a bitmask whether it appeared, while ref is required on
 * both construction paths. When action is present, the constructor runs directly. Otherwise a
 * cached reflective default-argument constructor builds the object, and action takes its declared
 * default.
 */
package com.talvilio.android.analytics.model.downloadAppEvent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadAppEventLogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadAppEventLog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "ref")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  @Volatile
  private var constructorRef: Constructor<DownloadAppEventLog>? = null

  override fun fromJson(reader: JsonReader): DownloadAppEventLog {
    var action: String? = null
    var ref: String? = null
    // Only bit 0 is used, for action; -1 marks it as still defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
              reader)
          mask0 = mask0 and 1.inv()
        }
        // ref has no default, so reading it leaves the mask unchanged.
        1 -> ref = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ref", "ref", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"ref":"x"} leaves mask0 at -1 and takes the reflective branch, while
    // {"action":"a","ref":"x"} gives -2 and calls the constructor directly.
    if (mask0 == -2) {
      return DownloadAppEventLog(
        action = action!!,
        ref = ref ?: throw Util.missingProperty("ref", "ref", reader)
      )
    } else {
      val localConstructor: Constructor<DownloadAppEventLog>? = this.constructorRef
          ?: DownloadAppEventLog::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      // A missing ref fails here as it does on the direct path; the null action is replaced by its
      // default because bit 0 of the mask is still set.
      return localConstructor!!.newInstance(action,
          ref ?: throw Util.missingProperty("ref", "ref", reader),
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DownloadAppEventLog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("ref")
    stringAdapter.toJson(writer, value_.ref)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DownloadAppEventLog").append(')') }
}
