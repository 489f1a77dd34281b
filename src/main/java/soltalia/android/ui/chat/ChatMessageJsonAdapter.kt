/*
 * Reads and writes ChatMessage as a JSON object with snake_case keys, using Moshi adapters for
 * Int, String and the nested Media. fromJson accepts keys in any order, skips unknown ones, and
 * records each field it saw by clearing one bit of a mask. When all thirteen were seen it calls
 * the primary constructor; otherwise it calls the defaults-filling constructor through reflection
 * and caches it in constructorRef. toJson writes all thirteen keys in a fixed order. The key order
 * in options, the when branch indexes and the mask bits must stay aligned: key i maps to branch i
 * and bit 1 shl i.
 */
package soltalia.android.ui.chat

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChatMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMessage>()
{
	/**
	 * selectName returns a key's index in this list, so reordering the list changes which branch
	 * and which mask bit each key reaches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "id", "body", "sender",
	                                                                "receiver", "timestamp", "original_timestamp",
	                                                                "message_time", "status", "direction", "ts_seen",
	                                                                "type", "media")
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
	                                                         "conversationId")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
	/**
	 * Same lookup as stringAdapter but typed nullable, so ts_seen and type may hold null without
	 * throwing.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tsSeen")
	private val mediaAdapter: JsonAdapter<ChatMessage.Media?> = moshi.adapter(ChatMessage.Media::class.java,
	                                                                          emptySet(), "media")

	// cached constructor that fills in the defaults of the fields missing from the JSON
	@Volatile
	private var constructorRef: Constructor<ChatMessage>? = null

	override fun toString(): String = buildString(33) {
		append("GeneratedJsonAdapter").append('(').append("ChatMessage").append(')')
	}

	override fun fromJson(reader: JsonReader): ChatMessage
	{
		var conversationId = 0
		var id: String? = null
		var body: String? = null
		var sender = 0
		var receiver = 0
		var timestamp: String? = null
		var originalTimestamp = 0
		var messageTime: String? = null
		var status: String? = null
		var directionValue = 0
		var tsSeen: String? = null
		var typeId: String? = null
		var media: ChatMessage.Media? = null
		// one bit per field, cleared once the field was read
		var mask = -1
		reader.beginObject()
		while (reader.hasNext())
		{
			when (reader.selectName(options))
			{
				0 -> {
					// A JSON null for a required field throws instead of falling back to a
					// default; only an absent key gets the default.
					conversationId = intAdapter.fromJson(reader)
					                 ?: throw JsonUtil.unexpectedNull("conversationId", "conversation_id", reader)
					mask = mask and 0x1.inv()
				}
				1 -> {
					id = stringAdapter.fromJson(reader)
					     ?: throw JsonUtil.unexpectedNull("id", "id", reader)
					mask = mask and 0x2.inv()
				}
				2 -> {
					body = stringAdapter.fromJson(reader)
					       ?: throw JsonUtil.unexpectedNull("body", "body", reader)
					mask = mask and 0x4.inv()
				}
				3 -> {
					sender = intAdapter.fromJson(reader)
					         ?: throw JsonUtil.unexpectedNull("sender", "sender", reader)
					mask = mask and 0x8.inv()
				}
				4 -> {
					receiver = intAdapter.fromJson(reader)
					           ?: throw JsonUtil.unexpectedNull("receiver_", "receiver", reader)
					mask = mask and 0x10.inv()
				}
				5 -> {
					timestamp = stringAdapter.fromJson(reader)
					            ?: throw JsonUtil.unexpectedNull("timestamp", "timestamp", reader)
					mask = mask and 0x20.inv()
				}
				6 -> {
					originalTimestamp = intAdapter.fromJson(reader)
					                    ?: throw JsonUtil.unexpectedNull("originalTimestamp", "original_timestamp",
					                                                     reader)
					mask = mask and 0x40.inv()
				}
				7 -> {
					messageTime = stringAdapter.fromJson(reader)
					              ?: throw JsonUtil.unexpectedNull("messageTime", "message_time", reader)
					mask = mask and 0x80.inv()
				}
				8 -> {
					status = stringAdapter.fromJson(reader)
					         ?: throw JsonUtil.unexpectedNull("status", "status", reader)
					mask = mask and 0x100.inv()
				}
				9 -> {
					directionValue = intAdapter.fromJson(reader)
					                 ?: throw JsonUtil.unexpectedNull("directionValue", "direction", reader)
					mask = mask and 0x200.inv()
				}
				10 -> {
					// An explicit null is stored and still clears the bit, so it overrides the
					// constructor default for this field.
					tsSeen = nullableStringAdapter.fromJson(reader)
					mask = mask and 0x400.inv()
				}
				11 -> {
					typeId = nullableStringAdapter.fromJson(reader)
					mask = mask and 0x800.inv()
				}
				12 -> {
					media = mediaAdapter.fromJson(reader)
					mask = mask and 0x1000.inv()
				}
				-1 -> {
					// Keys not in options are skipped together with their values, so extra fields
					// in the JSON do not stop parsing.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -1 with the low thirteen bits (0x1FFF) cleared is -8192, meaning every field was
		// present; the !! casts below hold because each required field's branch throws rather than
		// store null.
		if (mask == -8192)
		{
			return ChatMessage(conversationId, id!!, body!!, sender, receiver, timestamp!!, originalTimestamp,
			                   messageTime!!, status!!, directionValue, tsSeen, typeId, media)
		}
		// The synthetic constructor takes the thirteen fields, then the Int mask, then a marker
		// parameter; it is looked up on first need and kept in constructorRef for later calls.
		val constructor = constructorRef ?: ChatMessage::class.java.getDeclaredConstructor(
				Int::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java,
				String::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java,
				String::class.java, String::class.java, ChatMessage.Media::class.java, Int::class.java,
				JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
		// Bits still set tell the constructor which defaults to apply. For example, JSON lacking
		// only "media" leaves mask at -8192 or 0x1000, which is -4096, so media gets its default
		// and the other fields keep their parsed values. Absent required Strings arrive here as
		// null with their bit set, so their defaults replace them.
		return constructor.newInstance(conversationId, id, body, sender, receiver, timestamp, originalTimestamp,
		                               messageTime, status, directionValue, tsSeen, typeId, media, mask, null)
	}

	override fun toJson(writer: JsonWriter, value: ChatMessage?)
	{
		if (value == null)
		{
			// A null value is rejected outright; writing nullable ChatMessage values needs the
			// adapter wrapped with nullSafe().
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Writes every field, nullable ones included, in the same key order as options.
		writer.beginObject()
		writer.name("conversation_id")
		intAdapter.toJson(writer, value.conversationId)
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("body")
		stringAdapter.toJson(writer, value.body)
		writer.name("sender")
		intAdapter.toJson(writer, value.sender)
		writer.name("receiver")
		intAdapter.toJson(writer, value.receiver)
		writer.name("timestamp")
		stringAdapter.toJson(writer, value.timestamp)
		writer.name("original_timestamp")
		intAdapter.toJson(writer, value.originalTimestamp)
		writer.name("message_time")
		stringAdapter.toJson(writer, value.messageTime)
		writer.name("status")
		stringAdapter.toJson(writer, value.status)
		writer.name("direction")
		intAdapter.toJson(writer, value.directionValue)
		writer.name("ts_seen")
		nullableStringAdapter.toJson(writer, value.tsSeen)
		writer.name("type")
		nullableStringAdapter.toJson(writer, value.typeId)
		writer.name("media")
		mediaAdapter.toJson(writer, value.media)
		writer.endObject()
	}
}
