/*
 * Reads and writes EmailVerificationError as a JSON object with the keys code and message, using
 * Moshi's streaming reader and writer. Field values go through Int and String adapters taken once
 * from the Moshi instance at construction. fromJson fills locals key by key and builds the object
 * only after the whole JSON object has been read.
 */
package com.brasazo.android.overlay.emailverification.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class EmailVerificationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<EmailVerificationError>() {
    /**
     * selectName returns the index in this order, 0 for code and 1 for message, and -1 for any
     * other key.
     */
    private val options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )

    override fun fromJson(reader: JsonReader): EmailVerificationError {
        var code: Int? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a present key fails at once, and a duplicate key keeps the last
                // value read.
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("message", "message", reader)
            }
        }
        reader.endObject()
        // An absent key fails here, after endObject: for example, {"code":5} throws a
        // missing-property error for message.
        return EmailVerificationError(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, emailVerificationError: EmailVerificationError?) {
        if (emailVerificationError == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, emailVerificationError.code)
        writer.name("message")
        stringAdapter.toJson(writer, emailVerificationError.message)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(44)
            .append("GeneratedJsonAdapter(")
            .append("EmailVerificationError")
            .append(')')
            .toString()
}
