/*
 * Converts ChatResponse to and from JSON under the single key conversations, passing the nested
 * object to the adapter Moshi supplies for ChatMessagesWrapper. Reading uses a one-bit mask to
 * track whether the key appeared, and that mask decides between the plain constructor and the
 * synthetic defaults constructor.
 */
package com.talvilio.data.chat.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class ChatResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conversations")

  private val chatMessagesWrapperAdapter: JsonAdapter<ChatMessagesWrapper?> =
      moshi.adapter(ChatMessagesWrapper::class.java, emptySet(), "conversations")

  /**
   * Cached on first use without locking, so concurrent first calls may each look the constructor
   * up and store an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<ChatResponse>? = null

  override fun fromJson(reader: JsonReader): ChatResponse {
    var conversations: ChatMessagesWrapper? = null
    // Bit 0 stays set until conversations is read, which marks that parameter for its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // conversations
          conversations = chatMessagesWrapperAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is absent, the mask stays -1 and the reflective path runs, giving null, the same
    // value the plain path would give.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChatResponse(
          conversations = conversations
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChatResponse> =
          this.constructorRef ?:
          ChatResponse::class.java.getDeclaredConstructor(ChatMessagesWrapper::class.java,
          Int::class.java, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          conversations,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; callers must wrap this adapter with nullSafe to write null.
   */
  override fun toJson(writer: JsonWriter, value: ChatResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversations")
    chatMessagesWrapperAdapter.toJson(writer, value.conversations)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChatResponse").append(')') }
}
