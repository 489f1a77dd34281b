/*
 * Reads and writes EmailVerificationResponseHolder as a JSON object with the keys code, message
 * and response. Each field's child adapter comes from the Moshi instance at construction, so the
 * nested response is parsed by whatever adapter Moshi supplies for EmailVerificationResponse.
 * Unlike code and message, response may be missing or null without an error.
 */
package com.brasazo.android.overlay.emailverification.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class EmailVerificationResponseHolderJsonAdapter(moshi: Moshi) : JsonAdapter<EmailVerificationResponseHolder>() {
    /**
     * selectName yields 0, 1 or 2 in this order, and -1 for any other key, which is then skipped.
     */
    private val options = JsonReader.Options.of("code", "message", "response")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )

    private val responseAdapter: JsonAdapter<EmailVerificationResponse?> = moshi.adapter(
        EmailVerificationResponse::class.java, emptySet(),
        "response"
    )

    override fun fromJson(reader: JsonReader): EmailVerificationResponseHolder {
        var code: Int? = null
        var message: String? = null
        var response: EmailVerificationResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("message", "message", reader)
                // There is no null check here, unlike code and message, so a null result leaves
                // response null, and a missing key also leaves it null.
                2 -> response = responseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only code and message must be present: {"code":204,"message":"ok"} builds a holder whose
        // response is null.
        return EmailVerificationResponseHolder(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, emailVerificationResponseHolder: EmailVerificationResponseHolder?) {
        if (emailVerificationResponseHolder == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, emailVerificationResponseHolder.code)
        writer.name("message")
        stringAdapter.toJson(writer, emailVerificationResponseHolder.message)
        writer.name("response")
        responseAdapter.toJson(writer, emailVerificationResponseHolder.response)
        writer.endObject()
    }

    /**
     * Capacity 53 equals the length of the built string: 21 characters for the prefix, 31 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(53)
            .append("GeneratedJsonAdapter(")
            .append("EmailVerificationResponseHolder")
            .append(')')
            .toString()
}
