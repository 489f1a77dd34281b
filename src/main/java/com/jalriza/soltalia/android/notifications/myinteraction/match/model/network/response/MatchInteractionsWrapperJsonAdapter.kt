/*
 * Reads and writes MatchInteractionsWrapper as JSON with Moshi, handing each list element to the
 * MatchInteraction adapter that Moshi resolves for the parameterized List type. The page numbers
 * default to 0 when their keys are missing but throw on an explicit null, while the item list
 * accepts null either way. Unknown keys are skipped, so extra fields in the payload do not stop
 * parsing.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.match.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MatchInteractionsWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchInteractionsWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_page_number", "page_count",
      "current_items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "currentPage")

  /**
   * The adapter is built from List<MatchInteraction> as a parameterized type so that each element
   * goes through the MatchInteraction adapter.
   */
  private val myInteractionsAdapter: JsonAdapter<List<MatchInteraction>?> =
      moshi.adapter<List<MatchInteraction>?>(Types.newParameterizedType(List::class.java,
      MatchInteraction::class.java), emptySet(), "myInteractions")

  override fun fromJson(reader: JsonReader): MatchInteractionsWrapper {
    var currentPage1: Int? = null
    var pageCount: Int? = null
    var myInteractions: List<MatchInteraction>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentPage1 = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("currentPage",
            "current_page_number", reader)
        1 -> pageCount = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pageCount",
            "page_count", reader)
        2 -> myInteractions = myInteractionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"page_count": 3} gives currentPage 0, pageCount 3 and myInteractions null.
    return MatchInteractionsWrapper(
        currentPage = currentPage1 ?: 0,
        pageCount = pageCount ?: 0,
        myInteractions = myInteractions
    )
  }

  override fun toJson(writer: JsonWriter, value: MatchInteractionsWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("current_page_number")
    intAdapter.toJson(writer, value.currentPage)

    writer.name("page_count")
    intAdapter.toJson(writer, value.pageCount)

    writer.name("current_items")
    myInteractionsAdapter.toJson(writer, value.myInteractions)

    writer.endObject()
  }

  /**
   * The capacity 46 matches the text that is built: 21 + 24 + 1 characters.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MatchInteractionsWrapper").append(')') }
}
