/*
 * Reads and writes PhoneVerificationCountsResponse, the outer object holding "code", "message" and
 * "response". Code and message are required and rejected when null or absent. The nested response
 * is parsed with the PhoneCountsResponse adapter and may be missing. Parsing this envelope drives
 * the nested Counts, DaysAttempts, PhoneResponse and PhoneNumberData adapters, and any exception
 * they throw propagates out of this fromJson.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PhoneVerificationCountsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneVerificationCountsResponse>() {

    /**
     * Index 0 is "code", 1 is "message" and 2 is "response", matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val phoneCountsResponseAdapter: JsonAdapter<PhoneCountsResponse> = moshi.adapter(PhoneCountsResponse::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): PhoneVerificationCountsResponse? {
        reader.beginObject()
        var code: Int? = null
        var message: String? = null
        var response: PhoneCountsResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                // A null result is kept, so a body carrying only code and message still parses
                // with response set to null.
                2 -> response = phoneCountsResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run only after endObject, so a missing "message" is reported once
        // the whole object has been consumed.
        return PhoneVerificationCountsResponse(
            code = code ?: throw missingProperty("code", "code", reader),
            message = message ?: throw missingProperty("message", "message", reader),
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneVerificationCountsResponse?) {
        // A null envelope is rejected; writing nullable values needs the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("response")
        phoneCountsResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(53) { append("GeneratedJsonAdapter(PhoneVerificationCountsResponse)") }
    }
}
