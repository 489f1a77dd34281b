/*
 * Reads and writes EmailVerificationResponse as a JSON object with a single key, error, whose
 * value is handled by the EmailVerificationError adapter obtained from Moshi. fromJson walks all
 * the keys, keeps only error and skips the rest, while toJson requires a non-null value.
 */
package com.brasazo.android.overlay.emailverification.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class EmailVerificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmailVerificationResponse>() {
    private val options = JsonReader.Options.of("error")

    private val errorAdapter: JsonAdapter<EmailVerificationError> = moshi.adapter(
        EmailVerificationError::class.java, emptySet(),
        "error"
    )

    override fun fromJson(reader: JsonReader): EmailVerificationResponse {
        var error: EmailVerificationError? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // error may be neither null nor absent: {"error":null} fails here, and {} fails at
                // the missing-property check below.
                0 -> error = errorAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("error", "error", reader)
            }
        }
        reader.endObject()
        return EmailVerificationResponse(
            error = error ?: throw JsonUtil.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, emailVerificationResponse: EmailVerificationResponse?) {
        // Null values are rejected outright, so callers that must write null need the nullSafe
        // wrapper that the message names.
        if (emailVerificationResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, emailVerificationResponse.error)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length of the result: 21 + 25 + 1 characters.
     */
    override fun toString(): String =
        StringBuilder(47)
            .append("GeneratedJsonAdapter(")
            .append("EmailVerificationResponse")
            .append(')')
            .toString()
}
