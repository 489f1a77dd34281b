/*
 * Reads and writes MatchMemberResponse JSON with Moshi, using one child adapter per property, each
 * resolved once from the shared Moshi instance. fromJson collects fields into nullable locals in
 * any key order and checks the required ones before building the object. toJson emits code,
 * message and response in that order.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MatchMemberResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatchMemberResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val responseAdapter: JsonAdapter<ResponseWrapper?> = moshi.adapter(ResponseWrapper::class.java, emptySet(),
            "response")

    override fun fromJson(reader: JsonReader): MatchMemberResponse {
        // Locals start null so the checks after the loop can tell which keys were never seen; for
        // code, null stands for absent.
        var code: Int? = null
        var message: String? = null
        var response: ResponseWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
                // response has no null check, so an absent key and a JSON null both leave it null
                // and the object is still built.
                2 -> response = responseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"code":200,"message":"ok"} yields a null response, while {"message":"ok"}
        // throws because code is missing.
        return MatchMemberResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, value: MatchMemberResponse?) {
        // A null top-level value is refused here instead of being written as a JSON null.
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

    override fun toString(): String = buildString(41) {
        this.append("GeneratedJsonAdapter(").append("MatchMemberResponse").append(')')
    }
}
