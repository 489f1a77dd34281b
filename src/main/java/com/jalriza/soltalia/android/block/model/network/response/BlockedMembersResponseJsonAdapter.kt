/*
 * Reads and writes BlockedMembersResponse as a JSON object with the keys code, message and
 * response, and Moshi finds this class by name through the JsonClass annotation on the model. Each
 * field goes through one of three delegate adapters taken from the Moshi instance at construction,
 * so the nested payload is parsed by whatever adapter Moshi holds for ResponseWrapper. Reading
 * accepts unknown keys and keys in any order. Code and message must be present and non-null, while
 * response may be absent.
 */
package com.jalriza.soltalia.android.block.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class BlockedMembersResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BlockedMembersResponse>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
        "code")

    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "message")

    private val responseAdapter: JsonAdapter<ResponseWrapper> =
        moshi.adapter(ResponseWrapper::class.java, kotlin.collections.emptySet(), "response")

    override fun fromJson(reader: JsonReader): BlockedMembersResponse {
        var code: Int? = null
        var message: String? = null
        var response: ResponseWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched keys are skipped together with their whole value, so extra fields
                    // in the reply do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = codeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code",
                    "code", reader)
                1 -> message = messageAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("message", "message", reader)
                2 -> response = responseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent code or message throws here, only after the whole object has been read.
        return BlockedMembersResponse(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, value: BlockedMembersResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("response")
        responseAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(BlockedMembersResponse)") }
}
