/*
 * Converts SignUpResponse to and from JSON in one pass over the object's keys. "code" and
 * "message" must be present and non-null. An explicit null fails when it is read, and an absent
 * key fails after the object has been consumed. The "response" key fills the signUpWrapper
 * property through the SignUpWrapper adapter and may be null or missing.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SignUpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "message", "response")

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * Nullable type, so no null check follows when it is read.
     */
    private val signUpWrapperAdapter: JsonAdapter<SignUpWrapper?> = moshi.adapter(SignUpWrapper::class.java,
            emptySet(), "signUpWrapper")

    /**
     * Capacity 36 equals the 21 + 14 + 1 characters of "GeneratedJsonAdapter(SignUpResponse)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SignUpResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpResponse {
        var code: Int? = null
        var message: String? = null
        var response: SignUpWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value.
                    code = integerAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
                            "message", reader)
                }
                2 -> {
                    // The local is named after the JSON key, not after the property it fills.
                    response = signUpWrapperAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"code":0,"message":"x"} yields a SignUpResponse whose wrapper is null.
        return SignUpResponse(
                code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
                message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
                signUpWrapper = response
        )
    }

    override fun toJson(writer: JsonWriter, value: SignUpResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("response")
        // The JSON key stays "response" when writing, so the output reads back through fromJson.
        signUpWrapperAdapter.toJson(writer, value.signUpWrapper)
        writer.endObject()
    }
}
