/*
 * Converts HiddenMembers to and from a JSON object whose only recognised key is current_items,
 * which holds an array of profiles. The list is handled by a delegate adapter for List<Profile>
 * built from Moshi at construction, so each element is read by whatever adapter Moshi holds for
 * Profile. A missing current_items key leaves the list null rather than failing.
 */
package com.jalriza.soltalia.android.block.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import soltalia.android.ui.data.profile.Profile

class HiddenMembersJsonAdapter(moshi: Moshi) :
    JsonAdapter<HiddenMembers>() {
    private val options = JsonReader.Options.of("current_items")

    /**
     * Types.newParameterizedType keeps the Profile element type, which a plain List class
     * reference would lose to erasure.
     */
    private val blockedMembersAdapter: JsonAdapter<List<Profile>> = moshi.adapter(Types.newParameterizedType(List::class.java, Profile::class.java),
        emptySet(), "blockedMembers")

    override fun fromJson(reader: JsonReader): HiddenMembers {
        var blockedMembers: List<Profile>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> blockedMembers = blockedMembersAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HiddenMembers(
            blockedMembers = blockedMembers
        )
    }

    override fun toJson(writer: JsonWriter, value: HiddenMembers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_items")
        blockedMembersAdapter.toJson(writer, value.blockedMembers)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(HiddenMembers)") }
}
