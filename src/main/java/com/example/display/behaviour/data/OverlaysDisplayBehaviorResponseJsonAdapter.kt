/*
 * Reads and writes the overlay response envelope with Moshi. fromJson collects code, message and
 * the optional wrapper by key name, then builds the response. toJson writes the three fields back
 * in a fixed order. Nested values go through adapters resolved once from the Moshi instance passed
 * to the constructor, so the wrapper part is handled by whatever adapter that instance holds for
 * OverlaysDisplayBehaviorWrapper.
 */
package com.example.display.behaviour.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OverlaysDisplayBehaviorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OverlaysDisplayBehaviorResponse>() {
    /**
     * The order of names sets the indexes that selectName returns: 0 for code, 1 for message and 2
     * for response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val responseAdapter: JsonAdapter<OverlaysDisplayBehaviorWrapper?> = moshi.adapter<OverlaysDisplayBehaviorWrapper?>(OverlaysDisplayBehaviorWrapper::class.java, emptySet(), "response") 

    override fun fromJson(reader: JsonReader): OverlaysDisplayBehaviorResponse {
        var code: Int? = null
        var message: String? = null
        var response: OverlaysDisplayBehaviorWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for code or message fails at once, while a missing key
                // fails only after the whole object has been read.
                0 -> code = this.codeAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                1 -> message = this.messageAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                2 -> response = this.responseAdapter.fromJson(reader) 
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins, and response stays null when its key
        // is absent.
        return OverlaysDisplayBehaviorResponse(
            code = code ?: throw missingProperty("code", "code", reader),
            message = message ?: throw missingProperty("message", "message", reader),
            response = response,
        )
    }

    override fun toJson(writer: JsonWriter, value: OverlaysDisplayBehaviorResponse?) {
        // Writing a null value throws instead of emitting a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.codeAdapter.toJson(writer, value.code)
        writer.name("message")
        this.messageAdapter.toJson(writer, value.message)
        writer.name("response")
        this.responseAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("OverlaysDisplayBehaviorResponse").append(')')
        }
}
