/*
 * Converts InteractionsWrapper objects to and from JSON objects with Moshi. toJson always writes
 * all three keys in a fixed order, using child adapters fetched once from the Moshi instance at
 * construction. fromJson accepts keys in any order, skips unknown ones, and records in a bit mask
 * which keys it saw. That mask decides between the plain constructor and a cached reflective one
 * that fills in Kotlin defaults for the missing properties.
 */
package com.jalriza.soltalia.android.notifications.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

public class InteractionsWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<InteractionsWrapper>() {
  /**
   * Positions here are the indices selectName returns in fromJson, so reordering the names would
   * route values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_page_number",
      "page_count", "current_items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "currentPage")

  private val listAdapter: JsonAdapter<List<MyInteraction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MyInteraction::class.java),
      emptySet(), "myInteractions")

  /**
   * Cached after the first reflective lookup; Volatile makes the write visible across threads, and
   * a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<InteractionsWrapper>? = null

  public override fun toJson(writer: JsonWriter, value: InteractionsWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_page_number")
    intAdapter.toJson(writer, value.currentPage)
    writer.name("page_count")
    intAdapter.toJson(writer, value.pageCount)
    writer.name("current_items")
    listAdapter.toJson(writer, value.myInteractions)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): InteractionsWrapper {
    var currentPage: Int? = 0
    var pageCount: Int? = 0
    var myInteractions: List<MyInteraction>? = null
    // Each key read clears its bit (1, 2, 4); a bit still set tells the defaults constructor to
    // use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws through unexpectedNull instead of falling back to the default.
          currentPage = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
              "currentPage", "current_page_number", reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          pageCount = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pageCount",
              "page_count", reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          myInteractions = listAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every field was read, so the primary constructor is used directly
    if (mask0 == -8) {
      return InteractionsWrapper(currentPage as Int, pageCount as Int, myInteractions)
    }

    // Example: if only page_count is present, mask0 = -1 and not 2 = -3, so currentPage becomes 0
    // and myInteractions becomes null.
    val localConstructor: Constructor<InteractionsWrapper> = constructorRef ?:
        InteractionsWrapper::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(currentPage, pageCount, myInteractions, mask0, null)
  }

  /**
   * 41 is the exact length of GeneratedJsonAdapter(InteractionsWrapper): 21 + 19 + 1 characters.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("InteractionsWrapper").append(')') }
}
