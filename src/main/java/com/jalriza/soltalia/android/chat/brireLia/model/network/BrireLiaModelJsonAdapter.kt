/*
 * Reads and writes BrireLiaModel with Moshi's streaming JsonReader and JsonWriter, using int,
 * string and user adapters obtained once from the Moshi instance at construction. Decoding matches
 * each key against a fixed option list, skips unknown keys, and fills absent keys with the same
 * defaults the data class declares. Encoding writes all seven keys in a fixed order.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class BrireLiaModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrireLiaModel>() {

    /**
     * The order here sets the indices selectName returns, so it must match the numbered branches
     * in fromJson: conversation_id is 0 and conversation_user is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "conversation_id", "id", "body", "timestamp",
            "original_timestamp", "type", "conversation_user")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "conversationId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableUserModelAtNullableAdapter:
            JsonAdapter<BrireLiaUserModel?> = moshi.adapter(BrireLiaUserModel::class.java,
            emptySet(), "conversationUser")

    override fun toString(): String = "GeneratedJsonAdapter(BrireLiaModel)"

    /**
     * Each local starts as null to mean absent. A key present with a JSON null is rejected with an
     * exception, so only a missing key gets a default: {"id":"a","extra":1} yields id "a", typeId
     * "TEXT" and conversationId 0.
     */
    override fun fromJson(reader: JsonReader): BrireLiaModel {
        var conversationId: Int? = null
        var id: String? = null
        var body: String? = null
        var timestamp: String? = null
        var originalTimestamp: Int? = null
        var typeId: String? = null
        var conversationUser: BrireLiaUserModel? = null
        reader.beginObject()
        // A key repeated in the object overwrites the earlier value, since each branch simply
        // reassigns its variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> conversationId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("conversationId", "conversation_id", reader)
                1 -> id = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                2 -> body = stringAdapter.fromJson(reader) ?: throw unexpectedNull("body", "body", reader)
                3 -> timestamp = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
                4 -> originalTimestamp = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("originalTimestamp", "original_timestamp", reader)
                5 -> typeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("typeId", "type", reader)
                // Although this adapter's type is nullable, a JSON null for conversation_user
                // still throws rather than using the default user.
                6 -> conversationUser = nullableUserModelAtNullableAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "conversationUser", "conversation_user", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These fallbacks must mirror the defaults in BrireLiaModel, or a missing key would
        // decode differently than a default-constructed model.
        return BrireLiaModel(
                conversationId = conversationId ?: 0,
                id = id ?: "",
                body = body ?: "",
                timestamp = timestamp ?: "",
                originalTimestamp = originalTimestamp ?: 0,
                typeId = typeId ?: "TEXT",
                conversationUser = conversationUser ?: BrireLiaUserModel())
    }

    /**
     * Rejects a null model instead of writing JSON null, so nullable call sites need the
     * nullSafe() wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: BrireLiaModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation_id")
        intAdapter.toJson(writer, value_.conversationId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("original_timestamp")
        intAdapter.toJson(writer, value_.originalTimestamp)
        writer.name("type")
        stringAdapter.toJson(writer, value_.typeId)
        writer.name("conversation_user")
        nullableUserModelAtNullableAdapter.toJson(writer, value_.conversationUser)
        writer.endObject()
    }
}
