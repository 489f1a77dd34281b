/*
 * Converts ChatMessagesWrapper to and from JSON. Reading walks the object once, keeps each known
 * value and clears one mask bit for each key it sees. If all three keys appeared, it calls the
 * plain constructor; otherwise it calls Kotlin's synthetic defaults constructor, whose mask
 * argument marks the parameters that take their declared defaults. Writing emits all three keys in
 * a fixed order.
 */
package com.talvilio.data.chat.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import soltalia.android.ui.chat.ChatMessage

import java.lang.reflect.Constructor

class ChatMessagesWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatMessagesWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_page_number",
      "page_count", "current_items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "currentPage")

  private val messagesAdapter: JsonAdapter<List<ChatMessage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatMessage::class.java),
      emptySet(), "messages")

  /**
   * The synthetic constructor is found by reflection the first time an object is missing a key,
   * then cached for later calls.
   */
  @Volatile
  private var constructorRef: Constructor<ChatMessagesWrapper>? = null

  override fun fromJson(reader: JsonReader): ChatMessagesWrapper {
    var currentPage: Int? = 0
    var pageCount: Int? = 0
    var messages: List<ChatMessage>? = null
    // All bits start set; bits 0, 1 and 2 are cleared when current_page_number, page_count and
    // current_items are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unmatched name, which it
      // leaves unconsumed, so the -1 branch skips both the name and its value.
      when (reader.selectName(options)) {
        // A JSON null here throws, while an absent key keeps the default 0; a repeated key
        // overwrites the earlier value.
        0 -> {
          // currentPage
          val _currentPage = intAdapter.fromJson(reader) 
              ?: throw JsonUtil.unexpectedNull("currentPage", "current_page_number",
              reader)
          currentPage = _currentPage
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // pageCount
          val _pageCount = intAdapter.fromJson(reader) 
              ?: throw JsonUtil.unexpectedNull("pageCount", "page_count", reader)
          pageCount = _pageCount
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // messages
          messages = messagesAdapter.fromJson(reader)
          // An explicit null in current_items still clears bit 2 and passes null, which matches
          // the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only page_count is present, the mask is 0xfffffffd, so bits 0 and 2 stay set and
    // the defaults constructor supplies currentPage 0 and messages null.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChatMessagesWrapper(
          currentPage = currentPage!!,
          pageCount = pageCount!!,
          messages = messages
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChatMessagesWrapper> =
          this.constructorRef ?:
          ChatMessagesWrapper::class.java.getDeclaredConstructor(Int::class.java,
          Int::class.java, List::class.java, Int::class.java,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          currentPage,
          pageCount,
          messages,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ChatMessagesWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_page_number")
    intAdapter.toJson(writer, value.currentPage)
    writer.name("page_count")
    intAdapter.toJson(writer, value.pageCount)
    writer.name("current_items")
    messagesAdapter.toJson(writer, value.messages)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ChatMessagesWrapper").append(')') }
}
