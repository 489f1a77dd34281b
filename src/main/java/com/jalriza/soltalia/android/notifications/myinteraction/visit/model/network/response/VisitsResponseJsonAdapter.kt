/*
 * Converts between a JSON object and VisitsResponse with Moshi. It matches the keys code, message
 * and response by their position in options and delegates each value to an Int, String or
 * VisitsWrapper adapter taken from the Moshi instance. Reading requires code and message to be
 * present and non-null but lets response be missing or null. Writing always emits all three keys
 * in that order.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.visit.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class VisitsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VisitsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val visitsWrapperAdapter: JsonAdapter<VisitsWrapper> =
            moshi.adapter(VisitsWrapper::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): VisitsResponse {
        var code: Int? = null
        var message: String? = null
        var response: VisitsWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 code, 1 message, 2 response) or -1
            // for any other key; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code",
                        reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
                        "message", reader)
                // There is no null check here, unlike code and message, so a JSON null and a
                // missing key both leave response null.
                2 -> response = visitsWrapperAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing code or message throws only now, after the whole object has been consumed.
        return VisitsResponse(
                code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
                message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
                response = response
        )
    }

    override fun toJson(writer: JsonWriter, value_: VisitsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("response")
        visitsWrapperAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 36) {
        append("GeneratedJsonAdapter(").append("VisitsResponse").append(')')
    }
}
