/*
 * Reads and writes PhoneResponse as an object with three required integer keys, all handled by one
 * Int adapter. fromJson accepts the keys in any order, skips unknown keys, and throws for a null
 * or missing value. toJson writes only the three constructor values.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PhoneResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneResponse>() {

    /**
     * Index 0 is "total", 1 is "max" and 2 is "disabled_until", matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "max", "disabled_until")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): PhoneResponse? {
        reader.beginObject()
        var total: Int? = null
        var max: Int? = null
        var disabledUntil: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = intAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
                1 -> max = intAdapter.fromJson(reader) ?: throw unexpectedNull("max", "max", reader)
                2 -> disabledUntil = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "disabled_until",
                    "disabled_until",
                    reader
                )
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building through the constructor recomputes limitReached and nearLimit. For example,
        // total 5 with max 5 gives limitReached true and nearLimit false.
        return PhoneResponse(
            total = total ?: throw missingProperty("total", "total", reader),
            max = max ?: throw missingProperty("max", "max", reader),
            disabled_until = disabledUntil ?: throw missingProperty("disabled_until", "disabled_until", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The derived flags are not written, so after a round trip they come only from the
        // constructor recomputing them.
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.name("disabled_until")
        intAdapter.toJson(writer, value_.disabled_until)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(PhoneResponse)") }
    }
}
