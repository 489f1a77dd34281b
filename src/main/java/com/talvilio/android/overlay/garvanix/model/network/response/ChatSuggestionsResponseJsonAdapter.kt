/*
 * Parses and writes ChatSuggestionsResponse by walking the object's keys, passing each value to a
 * nested adapter and building the result once the object ends. The code and message must appear
 * and be non-null. The response payload may be null or absent, and then the result carries null.
 * Unknown keys are skipped.
 */
package com.talvilio.android.overlay.garvanix.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class ChatSuggestionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSuggestionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val chatSuggestionsAdapter: JsonAdapter<ChatSuggestions?> =
        moshi.adapter(ChatSuggestions::class.java, emptySet(), "response")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChatSuggestionsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatSuggestionsResponse {
        // These locals stay null until their key is read, and if a key appears twice the later
        // value overwrites the earlier one.
        var code: Int? = null
        var message: String? = null
        var response: ChatSuggestions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    // A code or message that is present but null throws here, while one that is
                    // absent throws missingProperty after the object is closed.
                    if (code == null) {
                        throw JsonUtil.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw JsonUtil.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    // There is no null check here, so a JSON null and a missing key both leave
                    // response null.
                    response = chatSuggestionsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ChatSuggestionsResponse(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
            response = response
        )
    }

    /**
     * All three keys are written in a fixed order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: ChatSuggestionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("response")
        chatSuggestionsAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
