/*
 * Reads and writes InAppSignupConversionLog as a JSON object with one action field. Reading keeps
 * action, skips unknown names and records in a bitmask whether action was seen. If it was seen,
 * the constructor is called directly. If not, Kotlin's default-argument constructor is looked up
 * once by reflection, cached and given the mask so the declared default is used.
 */
package com.talvilio.android.analytics.model.conversion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InAppSignupConversionLogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InAppSignupConversionLog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  @Volatile
  private var constructorRef: Constructor<InAppSignupConversionLog>? = null

  override fun fromJson(reader: JsonReader): InAppSignupConversionLog {
    var action: String? = null
    // Bit 0 set means action is still unset and should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
              reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so action was read and cannot be null here.
    if (mask0 == -2) {
      return InAppSignupConversionLog(
        action = action!!
      )
    } else {
      // @Volatile makes a cached constructor visible to other threads; a race only repeats the
      // lookup.
      val localConstructor: Constructor<InAppSignupConversionLog>? = this.constructorRef
          ?: InAppSignupConversionLog::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      // Here action is null, and the set mask bit tells the constructor to use the default
      // instead; the trailing null fills the marker parameter.
      return localConstructor!!.newInstance(action,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: InAppSignupConversionLog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InAppSignupConversionLog").append(')') }
}
