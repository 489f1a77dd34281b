/*
 * Reads and writes ChatMessage.Media as a JSON object with id, type, thumbnail and large_photo
 * keys. All four fields are nullable Strings, so no value is rejected. fromJson tracks present
 * keys in a bitmask and uses the primary constructor only when all four appeared; otherwise it
 * uses the cached defaults-filling constructor. toJson writes the four keys in a fixed order.
 */
package soltalia.android.ui.chat

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChatMessage_MediaJsonAdapter(moshi: Moshi): JsonAdapter<ChatMessage.Media>()
{

	private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "thumbnail", "large_photo")
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

	// cached constructor that fills in the defaults of the fields missing from the JSON
	@Volatile
	private var constructorRef: Constructor<ChatMessage.Media>? = null

	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter").append('(').append("ChatMessage.Media").append(')')
	}

	override fun fromJson(reader: JsonReader): ChatMessage.Media
	{
		var id: String? = null
		var typeId: String? = null
		var thumbnailUrl: String? = null
		var url: String? = null
		// one bit per field, cleared once the field was read
		var mask = -1
		reader.beginObject()
		while (reader.hasNext())
		{
			when (reader.selectName(options))
			{
				0 -> {
					// A present key with a null value still clears its bit, so an explicit null
					// overrides the default while an absent key keeps it.
					id = stringAdapter.fromJson(reader)
					mask = mask and 0x1.inv()
				}
				1 -> {
					typeId = stringAdapter.fromJson(reader)
					mask = mask and 0x2.inv()
				}
				2 -> {
					thumbnailUrl = stringAdapter.fromJson(reader)
					mask = mask and 0x4.inv()
				}
				3 -> {
					url = stringAdapter.fromJson(reader)
					mask = mask and 0x8.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -1 with the four low bits cleared is -16, so every key was present.
		if (mask == -16)
		{
			return ChatMessage.Media(id, typeId, thumbnailUrl, url)
		}
		val constructor = constructorRef ?: ChatMessage.Media::class.java.getDeclaredConstructor(
				String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java,
				JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
		// For example, JSON with only id and type leaves bits 0x4 and 0x8 set, giving mask -4, so
		// thumbnailUrl and url take their defaults.
		return constructor.newInstance(id, typeId, thumbnailUrl, url, mask, null)
	}

	override fun toJson(writer: JsonWriter, value: ChatMessage.Media?)
	{
		if (value == null)
		{
			throw NullPointerException(
					"value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("type")
		stringAdapter.toJson(writer, value.typeId)
		writer.name("thumbnail")
		stringAdapter.toJson(writer, value.thumbnailUrl)
		writer.name("large_photo")
		stringAdapter.toJson(writer, value.url)
		writer.endObject()
	}
}
