/*
 * Reads and writes the wrapper object that holds the model under the overlays_data key. The model
 * itself is delegated to an adapter resolved from the given Moshi instance. Reading keeps only
 * that key and skips everything else. Writing emits the key and passes the model, null included,
 * to that adapter.
 */
package com.example.display.behaviour.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OverlaysDisplayBehaviorWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<OverlaysDisplayBehaviorWrapper>() {
    /**
     * With a single name, selectName yields 0 for overlays_data and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("overlays_data")

    private val overlaysDataAdapter: JsonAdapter<OverlaysDisplayBehaviorModel?> = moshi.adapter(OverlaysDisplayBehaviorModel::class.java, emptySet(), "overlaysDisplayBehaviorModel") 

    override fun fromJson(reader: JsonReader): OverlaysDisplayBehaviorWrapper {
        // Stays null when the key is absent, so an empty object gives a wrapper with no model.
        var overlaysDisplayBehaviorModel: OverlaysDisplayBehaviorModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> overlaysDisplayBehaviorModel = this.overlaysDataAdapter.fromJson(reader) 
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OverlaysDisplayBehaviorWrapper(
            overlaysDisplayBehaviorModel = overlaysDisplayBehaviorModel,
        )
    }

    override fun toJson(writer: JsonWriter, value: OverlaysDisplayBehaviorWrapper?) {
        // Null input throws, so callers that need to write nullable values must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("overlays_data")
        this.overlaysDataAdapter.toJson(writer, value.overlaysDisplayBehaviorModel)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("OverlaysDisplayBehaviorWrapper").append(')')
        }
}
