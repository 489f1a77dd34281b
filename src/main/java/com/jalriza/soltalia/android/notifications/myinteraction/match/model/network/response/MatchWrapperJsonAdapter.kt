/*
 * Converts between a JSON object and MatchWrapper with Moshi. It maps the JSON key "friends_list"
 * to the matchesWrapper property and hands the nested value to Moshi's adapter for
 * MatchInteractionsWrapper. Reading walks the object's keys once and skips unknown ones. It fails
 * unless friends_list appears with a non-null value. Writing emits that single key.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.match.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class MatchWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<MatchWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("friends_list")

    private val matchesWrapperAdapter: JsonAdapter<MatchInteractionsWrapper> =
        moshi.adapter(MatchInteractionsWrapper::class.java, emptySet(), "matchesWrapper")

    override fun fromJson(reader: JsonReader): MatchWrapper {
        var matchesWrapper: MatchInteractionsWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once, while an absent key only fails after the loop,
                // so the two cases give different errors; a repeated key keeps its last value.
                0 -> matchesWrapper = matchesWrapperAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("matchesWrapper", "friends_list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MatchWrapper(
            matchesWrapper = matchesWrapper ?: throw JsonUtil.missingProperty("matchesWrapper", "friends_list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MatchWrapper?) {
        // Null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friends_list")
        matchesWrapperAdapter.toJson(writer, value_.matchesWrapper)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter(").append("MatchWrapper").append(')')
    }
}
