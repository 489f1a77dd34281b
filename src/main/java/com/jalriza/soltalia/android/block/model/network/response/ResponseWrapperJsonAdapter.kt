/*
 * Reads and writes ResponseWrapper, the object between the top-level reply and HiddenMembers.
 * Parsing walks every key, keeps only hidden_members and hands its value to the HiddenMembers
 * adapter from Moshi, skipping anything else. Writing a non-null wrapper emits the hidden_members
 * key even when the property is null.
 */
package com.jalriza.soltalia.android.block.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hidden_members")

    private val hiddenMembersAdapter: JsonAdapter<HiddenMembers> =
        moshi.adapter(HiddenMembers::class.java, kotlin.collections.emptySet(), "hiddenMembers")

    override fun fromJson(reader: JsonReader): ResponseWrapper {
        var hiddenMembers: HiddenMembers? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key appears twice, the later value overwrites the earlier one, so the
                // last occurrence wins.
                0 -> hiddenMembers = hiddenMembersAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ResponseWrapper(
            hiddenMembers = hiddenMembers
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseWrapper?) {
        // Only a non-null wrapper can be written; a caller that needs null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hidden_members")
        hiddenMembersAdapter.toJson(writer, value.hiddenMembers)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ResponseWrapper)") }
}
