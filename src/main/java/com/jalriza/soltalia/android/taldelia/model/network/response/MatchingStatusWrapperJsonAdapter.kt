/*
 * Converts MatchingStatusWrapper to and from JSON, passing the status value to the Moshi adapter
 * for MatchStatus, which is resolved once at construction. Nothing here is required, so fromJson
 * does not throw for a missing key; any error comes from the reader or the MatchStatus adapter.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.ui.data.profile.MatchStatus

internal class MatchingStatusWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatchingStatusWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val statusAdapter: JsonAdapter<MatchStatus?> = moshi.adapter(MatchStatus::class.java, emptySet(),
            "status")

    override fun fromJson(reader: JsonReader): MatchingStatusWrapper {
        var status: MatchStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // With no null check, both a JSON null and a missing "status" key give a wrapper
                // whose status is null.
                0 -> status = statusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MatchingStatusWrapper(
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: MatchingStatusWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // status is passed on even when null, so how it is written depends on the writer and the
        // status adapter.
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        this.append("GeneratedJsonAdapter(").append("MatchingStatusWrapper").append(')')
    }
}
