/*
 * Converts UploadPhotoLog objects to and from JSON objects keyed action, ref, goto, option,
 * modal_variation and context. fromJson reads the keys in any order and stores each value in a
 * local. For action, ref and goto, the three fields it lets fall back to defaults, it also clears
 * one mask bit. When all three appear, it calls the normal constructor. Otherwise it passes the
 * mask to a defaults constructor found by reflection and cached in constructorRef. toJson writes
 * the six keys in a fixed order.
 */
package com.talvilio.android.analytics.model.popupclick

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
public class UploadPhotoLogJsonAdapter(moshi: Moshi) : JsonAdapter<UploadPhotoLog>() {
  /**
   * The position of each key is the index selectName returns in fromJson, so reordering these
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "ref", "goto", "option",
      "modal_variation", "context")

  /**
   * A non-null String adapter, reused for action, ref, option and context in both directions.
   */
  private val actionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * A nullable adapter, so an explicit JSON null for goto is kept rather than rejected.
   */
  private val gotoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "goto")

  private val modalVariationAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "modalVariation")

  /**
   * Filled on the first trip through the defaults path. Concurrent first calls may each look the
   * constructor up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<UploadPhotoLog>? = null

  override fun fromJson(reader: JsonReader): UploadPhotoLog {
    var action: String? = null
    var ref: String? = null
    var goto: String? = null
    var option: String? = null
    var modalVariation: Int? = null
    var subject: String? = null
    // All bits start set. Reading action, ref and goto clears bits 0, 1 and 2, so a body with all
    // three ends at 0xFFFFFFF8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          action = actionAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          ref = actionAdapter.fromJson(reader) ?: throw unexpectedNull("ref", "ref", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // Even a null goto clears its bit, so an explicit null replaces the default instead of
          // triggering it.
          goto = gotoAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        // Required fields leave the mask alone. If one is absent, missingProperty reports it after
        // the loop.
        3 -> option = actionAdapter.fromJson(reader) ?: throw unexpectedNull("option", "option",
            reader)
        4 -> modalVariation = modalVariationAdapter.fromJson(reader) ?: throw unexpectedNull(
            "modalVariation", "modal_variation", reader)
        5 -> subject = actionAdapter.fromJson(reader) ?: throw unexpectedNull("subject", "context",
            reader)
      }
    }
    reader.endObject()
    // Example: a body without goto leaves bit 2 set, so the mask is 0xFFFFFFFC and the reflective
    // branch runs.
    return if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters except the optional ones are present
      UploadPhotoLog(
        action = action!!,
        ref = ref!!,
        gotoTarget = goto,
        option = option ?: throw missingProperty("option", "option", reader),
        modalVariation = modalVariation ?: throw missingProperty("modalVariation",
            "modal_variation", reader),
        subject = subject ?: throw missingProperty("subject", "context", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UploadPhotoLog> = this.constructorRef ?:
          UploadPhotoLog::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the defaults constructor which of the first three arguments to replace with
      // their defaults. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          action,
          ref,
          goto,
          option ?: throw missingProperty("option", "option", reader),
          modalVariation ?: throw missingProperty("modalVariation", "modal_variation", reader),
          subject ?: throw missingProperty("subject", "context", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UploadPhotoLog?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("ref")
    actionAdapter.toJson(writer, value.ref)
    writer.name("goto")
    gotoAdapter.toJson(writer, value.gotoTarget)
    writer.name("option")
    actionAdapter.toJson(writer, value.option)
    writer.name("modal_variation")
    modalVariationAdapter.toJson(writer, value.modalVariation)
    writer.name("context")
    actionAdapter.toJson(writer, value.subject)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UploadPhotoLog").append(')') }
}
