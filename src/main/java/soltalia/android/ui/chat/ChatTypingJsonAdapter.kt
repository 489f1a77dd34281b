/*
 * Reads and writes ChatTyping as a JSON object with user_id and typing keys. fromJson skips
 * unknown keys, throws on a JSON null for either key, and calls the primary constructor directly.
 * toJson rejects a null value and writes both keys in order.
 */
package soltalia.android.ui.chat

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatTypingJsonAdapter(moshi: Moshi):JsonAdapter<ChatTyping>() {

	private val options: JsonReader.Options = JsonReader.Options.of("user_id", "typing")
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
	                                                         "userId")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
	                                                                 "typing")

	override fun toString(): String = buildString(32) {
		append("GeneratedJsonAdapter").append('(').append("ChatTyping").append(')')
	}

	override fun fromJson(reader: JsonReader): ChatTyping
	{
		// The start values match ChatTyping's defaults, 0 and false, so a missing key gives the
		// same result as the default without a presence mask; {"user_id": 3} yields ChatTyping(3,
		// false).
		var userId = 0
		var typing = false
		reader.beginObject()
		while (reader.hasNext())
		{
			when (reader.selectName(options))
			{
				0 -> userId = intAdapter.fromJson(reader)
				         ?: throw JsonUtil.unexpectedNull("userId", "user_id", reader)
				// A JSON null here throws rather than defaulting to false.
				1 -> typing = booleanAdapter.fromJson(reader)
				         ?: throw JsonUtil.unexpectedNull("typing", "typing", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ChatTyping(userId, typing)
	}

	override fun toJson(writer: JsonWriter, value: ChatTyping?)
	{
		if (value == null)
		{
			throw NullPointerException(
					"value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("user_id")
		intAdapter.toJson(writer, value.userId)
		writer.name("typing")
		booleanAdapter.toJson(writer, value.typing)
		writer.endObject()
	}
}
