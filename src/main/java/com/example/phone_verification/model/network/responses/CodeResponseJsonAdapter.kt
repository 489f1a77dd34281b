/*
 * Converts CodeResponse to and from a JSON object with the keys "error" and "message". The nested
 * error goes through the SmsCodeErrorResponse adapter and the text through the String adapter,
 * both taken from the same Moshi. fromJson accepts the keys in any order and builds the object
 * only after the closing brace. toJson writes the keys back in a fixed order.
 */
package com.example.phone_verification.model.network.responses

import com.example.phone_verification.model.network.responses.PhoneVerificationErrorResponse as SmsCodeErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CodeResponse>() {

    /**
     * The position of each name fixes the index that selectName returns in fromJson: "error" is 0
     * and "message" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "message")
    private val errorAdapter: JsonAdapter<SmsCodeErrorResponse> = moshi.adapter(SmsCodeErrorResponse::class.java, emptySet(), "error")
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): CodeResponse? {
        reader.beginObject()
        var error: SmsCodeErrorResponse? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once, and a repeated key overwrites the
                // earlier value.
                0 -> error = errorAdapter.fromJson(reader) ?: throw unexpectedNull("error", "error", reader)
                1 -> message = messageAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so the name is
                    // skipped first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and the elvis throws missingProperty.
        return CodeResponse(
            error = error ?: throw missingProperty("error", "error", reader),
            message = message ?: throw missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(CodeResponse)") }
    }
}
