/*
 * Converts SystemNotificationsLog objects to and from JSON objects holding action and context,
 * with context stored as subject. fromJson reads the keys in any order, skips unknown ones, and
 * records in mask bit 0 whether action was supplied. A supplied action goes through the ordinary
 * constructor. A missing one goes through the reflected defaults constructor, which is looked up
 * once and kept in constructorRef. toJson writes action, then context.
 */
package com.talvilio.android.analytics.model.systemnotifications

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
public class SystemNotificationsLogJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemNotificationsLog>() {
  /**
   * In the when below, index 0 is action and index 1 is context.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "context")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  @Volatile
  private var constructorRef: Constructor<SystemNotificationsLog>? = null

  override fun fromJson(reader: JsonReader): SystemNotificationsLog {
    var action: String? = null
    var subject: String? = null
    // Starts at -1. Reading action clears bit 0, giving 0xFFFFFFFE, the value the
    // plain-constructor check expects.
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
        // subject is required: a JSON null fails here, and a missing key fails after the loop.
        1 -> subject = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subject", "context",
            reader)
      }
    }
    reader.endObject()
    return if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters except the optional ones are present
      SystemNotificationsLog(
        action = action!!,
        subject = subject ?: throw missingProperty("subject", "context", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SystemNotificationsLog> = this.constructorRef ?:
          SystemNotificationsLog::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments match the lookup: two strings, the mask with bit 0 set for a missing action,
      // then null for the marker.
      localConstructor.newInstance(
          action,
          subject ?: throw missingProperty("subject", "context", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SystemNotificationsLog?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("context")
    stringAdapter.toJson(writer, value.subject)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SystemNotificationsLog").append(')') }
}
