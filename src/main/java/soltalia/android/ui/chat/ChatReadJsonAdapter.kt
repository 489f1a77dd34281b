/*
 * Reads and writes ChatRead as a JSON object with read_by and read_from keys. Unknown keys are
 * skipped, and a JSON null for either key throws. No presence mask is kept: the locals start at 0,
 * the same values as ChatRead's defaults, so a missing key yields the default and the primary
 * constructor is called directly.
 */
package soltalia.android.ui.chat

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatReadJsonAdapter(moshi: Moshi): JsonAdapter<ChatRead>() {

	private val options: JsonReader.Options = JsonReader.Options.of("read_by", "read_from")
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "readBy")

	override fun toString(): String = buildString(30) {
		append("GeneratedJsonAdapter").append('(').append("ChatRead").append(')')
	}

	override fun fromJson(reader: JsonReader): ChatRead
	{
		var readBy = 0
		var readFrom = 0
		reader.beginObject()
		while (reader.hasNext())
		{
			when (reader.selectName(options))
			{
				0 -> readBy = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("readBy", "read_by", reader)
				1 -> readFrom = intAdapter.fromJson(reader)
				                ?: throw JsonUtil.unexpectedNull("readFrom", "read_from", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"read_by": 7} gives ChatRead(7, 0).
		return ChatRead(readBy, readFrom)
	}

	override fun toJson(writer: JsonWriter, value: ChatRead?)
	{
		if (value == null)
		{
			// Null values throw; wrap the adapter with nullSafe() to write them.
			throw NullPointerException(
					"value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("read_by")
		intAdapter.toJson(writer, value.readBy)
		writer.name("read_from")
		intAdapter.toJson(writer, value.readFrom)
		writer.endObject()
	}
}
