/*
 * Converts ExistResponse to and from JSON in one pass over the object's keys. "code" and "message"
 * are required and non-null. An explicit null fails as soon as it is read, while an absent key
 * fails only after the whole object has been consumed. "response" may be null or missing and is
 * handed to the ExistWrapper adapter.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ExistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExistResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "message", "response")

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * Declared nullable, so a missing or null "response" simply leaves the field null.
     */
    private val existWrapperAdapter: JsonAdapter<ExistWrapper?> = moshi.adapter(ExistWrapper::class.java,
            emptySet(), "response")

    /**
     * Capacity 35 equals the 21 + 13 + 1 characters of "GeneratedJsonAdapter(ExistResponse)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ExistResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ExistResponse {
        var code: Int? = null
        var message: String? = null
        var response: ExistWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Keys may repeat; each later value replaces the earlier one.
                    code = integerAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?:
                            throw JsonUtil.unexpectedNull("message", "message", reader)
                }
                2 -> {
                    response = existWrapperAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run only at this point, so {"message":"ok"} is read in full and then
        // fails, naming "code".
        return ExistResponse(
                code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
                message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
                response = response
        )
    }

    override fun toJson(writer: JsonWriter, value: ExistResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order code, message, response.
        writer.beginObject()
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("response")
        existWrapperAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
