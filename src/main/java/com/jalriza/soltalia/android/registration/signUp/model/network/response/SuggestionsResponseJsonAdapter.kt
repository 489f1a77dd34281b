/*
 * Converts SuggestionsResponse to and from JSON in one pass over the object's keys. "code" and
 * "message" must be present and non-null. A null fails when it is read, and a missing key fails
 * after the closing brace. "response" goes through the SuggestionsWrapper adapter and may be null
 * or absent.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SuggestionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Nullable type, so reading "response" has no null check.
     */
    private val suggestionsWrapperAdapter: JsonAdapter<SuggestionsWrapper?> = moshi.adapter(SuggestionsWrapper::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): SuggestionsResponse {
        var code: Int? = null
        var message: String? = null
        var response: SuggestionsWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for code or message throws on this branch and the next, before
                // the rest of the object is read.
                0 -> code = integerAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message", "message", reader)
                2 -> response = suggestionsWrapperAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"code":1,"message":"m","response":null} succeeds with a null response; dropping
        // "message" fails here after the whole object has been read.
        return SuggestionsResponse(code = code ?: throw JsonUtil.missingProperty("code", "code", reader), message = message ?: throw JsonUtil.missingProperty("message", "message", reader), response = response)
    }

    override fun toJson(writer: JsonWriter, value: SuggestionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes code, message and response in that fixed order.
        writer.beginObject()
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("response")
        suggestionsWrapperAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    /**
     * Capacity 41 equals the 21 + 19 + 1 characters of the adapter's name string.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SuggestionsResponse").append(')')
    }
}
