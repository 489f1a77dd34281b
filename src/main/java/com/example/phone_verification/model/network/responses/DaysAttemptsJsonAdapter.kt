/*
 * Maps DaysAttempts to and from a JSON object holding the integers "total" and "max", using one
 * Int adapter for both. fromJson accepts the keys in any order and ignores extra keys. It throws
 * if either key is null or absent. toJson writes total and then max.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DaysAttemptsJsonAdapter(moshi: Moshi) : JsonAdapter<DaysAttempts>() {

    private val options: JsonReader.Options = JsonReader.Options.of("total", "max")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): DaysAttempts? {
        reader.beginObject()
        // Nullable locals mark a key as not yet seen. With a plain Int, a missing "max" would
        // become 0 instead of throwing after endObject.
        var total: Int? = null
        var max: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = intAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
                1 -> max = intAdapter.fromJson(reader) ?: throw unexpectedNull("max", "max", reader)
                -1 -> {
                    // The unmatched name was not consumed by selectName, so the name and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DaysAttempts(
            total = total ?: throw missingProperty("total", "total", reader),
            max = max ?: throw missingProperty("max", "max", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DaysAttempts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(DaysAttempts)") }
    }
}
