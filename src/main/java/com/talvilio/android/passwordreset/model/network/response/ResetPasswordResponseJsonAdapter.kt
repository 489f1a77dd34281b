/*
 * Converts ResetPasswordResponse to and from JSON with Moshi. fromJson matches each key against
 * the options table and hands its value to the int, string or TokenResponse adapter. It builds the
 * object only after the whole JSON object has been read. A null value, or a missing key among the
 * three, raises a Moshi data exception instead of producing a partial object. toJson writes the
 * same three keys back in a fixed order.
 */
package com.talvilio.android.passwordreset.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("MaxLineLength")
internal class ResetPasswordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordResponse>() {
    /**
     * The index of each name here is the number that selectName returns in fromJson: 0 for code, 1
     * for message and 2 for response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * The last argument is the Kotlin property name, which Moshi uses in its messages, while the
     * JSON key is response.
     */
    private val tokenResponseAdapter: JsonAdapter<TokenResponse> = moshi.adapter(
        TokenResponse::class.java,
        emptySet(),
        "tokenResponse"
    )

    /**
     * The capacity matches the finished text exactly: 21 characters for the prefix, 21 for the
     * class name and 1 for the bracket make 43.
     */
    override fun toString(): String = buildString(capacity = 43) {
        append("GeneratedJsonAdapter(")
        append("ResetPasswordResponse")
        append(')')
    }

    /**
     * Fields are gathered as nullables because JSON keys may arrive in any order. Validation waits
     * until the object has closed.
     */
    override fun fromJson(reader: JsonReader): ResetPasswordResponse {
        var code: Int? = null
        var message: String? = null
        var tokenResponse: TokenResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "message", "message",
                    reader
                )
                2 -> tokenResponse = tokenResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "tokenResponse", "response",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be skipped as well as the name, or the reader would be left
                    // in the middle of an unknown key's value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here means its key never appeared. The error names both the property
        // and the JSON key, for example tokenResponse and response.
        return ResetPasswordResponse(
            code = code ?: throw missingProperty("code", "code", reader),
            message = message ?: throw missingProperty("message", "message", reader),
            tokenResponse = tokenResponse ?: throw missingProperty(
                "tokenResponse", "response",
                reader
            )
        )
    }

    /**
     * The keys are always written as code, message, response, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: ResetPasswordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("response")
        tokenResponseAdapter.toJson(writer, value.tokenResponse)
        writer.endObject()
    }
}
