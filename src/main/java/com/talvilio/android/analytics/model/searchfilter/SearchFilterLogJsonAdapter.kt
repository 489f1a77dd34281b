/*
 * Converts SearchFilterLog objects to and from JSON objects with the keys action, ref and context,
 * mapping context to the subject property. fromJson reads the keys in any order and ignores
 * unknown ones. A one-bit mask records whether action appeared, since only action may fall back to
 * a default. With action present, it calls the plain constructor. Without it, a reflected defaults
 * constructor cached in constructorRef builds the object from the mask. toJson writes the three
 * keys in a fixed order.
 */
package com.talvilio.android.analytics.model.searchfilter

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

@Suppress("unused")
public class SearchFilterLogJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFilterLog>() {
  /**
   * The order here sets the indexes 0 to 2 that fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "ref", "context")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  @Volatile
  private var constructorRef: Constructor<SearchFilterLog>? = null

  override fun fromJson(reader: JsonReader): SearchFilterLog {
    var action: String? = null
    var ref: String? = null
    var subject: String? = null
    // Only bit 0 is used. It is cleared when action is read, so 0xFFFFFFFE means the action came
    // from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          action = stringAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        // ref and context do not touch the mask. A missing key is reported after the loop, and a
        // null value is reported right away.
        1 -> ref = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ref", "ref", reader)
        2 -> subject = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subject", "context",
            reader)
      }
    }
    reader.endObject()
    return if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters except the optional ones are present
      SearchFilterLog(
        action = action!!,
        ref = ref ?: throw missingProperty("ref", "ref", reader),
        subject = subject ?: throw missingProperty("subject", "context", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchFilterLog> = this.constructorRef ?:
          SearchFilterLog::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // On this path mask0 is still -1 with bit 0 set, so the constructor substitutes the default
      // action.
      localConstructor.newInstance(
          action,
          ref ?: throw missingProperty("ref", "ref", reader),
          subject ?: throw missingProperty("subject", "context", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchFilterLog?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("ref")
    stringAdapter.toJson(writer, value.ref)
    writer.name("context")
    stringAdapter.toJson(writer, value.subject)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SearchFilterLog").append(')') }
}
