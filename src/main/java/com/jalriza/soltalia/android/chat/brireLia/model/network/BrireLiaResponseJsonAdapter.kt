/*
 * Decodes the top-level reply and passes the response object to the BrireLiaPaginationWrapper
 * adapter, which in turn passes messages to the pagination adapter. Because code and message have
 * no defaults, the two failure cases differ in timing. A key set to null fails during the read
 * loop. A key never seen fails only after the whole object is consumed. Encoding writes all three
 * keys in a fixed order.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BrireLiaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrireLiaResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableBrireLiaPaginationWrapperAtResponseAdapter:
            JsonAdapter<BrireLiaPaginationWrapper?> = moshi.adapter(BrireLiaPaginationWrapper::class.java,
            emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(BrireLiaResponse)"

    /**
     * For example {"code":200,"response":null} reads fully, then throws a missing-property
     * exception for message, while {"code":null} fails at once on the code key.
     */
    override fun fromJson(reader: JsonReader): BrireLiaResponse {
        var code: Int? = null
        var message: String? = null
        var response: BrireLiaPaginationWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                // response is optional: a null or absent value leaves it null, so users of
                // BrireLiaResponse must handle a missing payload.
                2 -> response = nullableBrireLiaPaginationWrapperAtResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the reader is already past the object when a
        // missing code or message is reported.
        return BrireLiaResponse(
                code = code ?: throw missingProperty("code", "code", reader),
                message = message ?: throw missingProperty("message", "message", reader),
                response = response)
    }

    override fun toJson(writer: JsonWriter, value_: BrireLiaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("response")
        nullableBrireLiaPaginationWrapperAtResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
