/*
 * Converts between a JSON object and VisitsWrapper with Moshi, reading only the visits key and
 * delegating its value to Moshi's InteractionsWrapper adapter. No key here is required. Unknown
 * keys are skipped, and a missing or null visits yields a wrapper whose visits is null.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.visit.model.network.response

import com.jalriza.soltalia.android.notifications.model.network.response.InteractionsWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VisitsWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<VisitsWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("visits")

    private val interactionsWrapperAdapter: JsonAdapter<InteractionsWrapper> =
            moshi.adapter(InteractionsWrapper::class.java, emptySet(), "visitsWrapper")

    override fun fromJson(reader: JsonReader): VisitsWrapper {
        var visitsWrapper: InteractionsWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The result is stored without a null check, so a JSON null simply leaves
                // visitsWrapper null; a repeated key keeps its last value.
                0 -> visitsWrapper = interactionsWrapperAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VisitsWrapper(
                visits = visitsWrapper
        )
    }

    override fun toJson(writer: JsonWriter, value_: VisitsWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("visits")
        // A null visits is passed to the nested adapter as is, so the visits key is written even
        // when it has no value.
        interactionsWrapperAdapter.toJson(writer, value_.visits)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(").append("VisitsWrapper").append(')')
    }
}
