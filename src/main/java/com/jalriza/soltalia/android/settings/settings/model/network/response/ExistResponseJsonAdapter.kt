/*
 * Reads and writes ExistResponse. No property has a default, so fromJson needs no mask. It
 * collects values into nullable locals, and after the object ends it throws if code or message is
 * missing but leaves a missing response as null.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class ExistResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExistResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val wrapperAdapter: JsonAdapter<ExistWrapper?> = moshi.adapter(ExistWrapper::class.java,
        emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(ExistResponse)"

    override fun fromJson(reader: JsonReader): ExistResponse {
        var code: Int? = null
        var message: String? = null
        var response: ExistWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for code or for message throws, because both properties are
                // non-null.
                0 -> code = integerAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code",
                        reader)

                1 -> message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
                        "message", reader)

                // response may be null, so both a JSON null and a missing key leave it null.
                2 -> response = wrapperAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // missingProperty is thrown for a key that never appeared. This differs from
        // unexpectedNull above, which covers a key that is present with a null value. For example,
        // {"code":0} fails here on message.
        return ExistResponse(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
            response = response
        )
    }

    /**
     * toJson always writes the response key, even when response is null, which is passed as is to
     * wrapperAdapter.
     */
    override fun toJson(writer: JsonWriter, value: ExistResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("response")
        wrapperAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
