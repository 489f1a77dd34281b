/*
 * Converts FriendsSuggestions to and from JSON with Moshi, reading and writing a single
 * "current_items" array. The list adapter is resolved once in the constructor from the shared
 * Moshi instance and reused on every call, so the parsing rules for each profile come from
 * whatever adapter Moshi holds for TaldeLiaProfile.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FriendsSuggestionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FriendsSuggestions>() {

    private val options: JsonReader.Options = JsonReader.Options.of("current_items")

    private val taldeLiaProfilesAdapter: JsonAdapter<List<TaldeLiaProfile>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TaldeLiaProfile::class.java), emptySet(),
            "taldeLiaProfiles")

    override fun fromJson(reader: JsonReader): FriendsSuggestions {
        var taldeLiaProfiles: List<TaldeLiaProfile>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key. Unknown keys
            // have their name and value skipped, so extra fields are tolerated. A repeated key
            // overwrites the earlier list.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> taldeLiaProfiles = taldeLiaProfilesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("taldeLiaProfiles", "current_items", reader)
            }
        }
        reader.endObject()
        // A missing key throws here, and an explicit null already threw above, so the built object
        // never holds a null list.
        return FriendsSuggestions(
            taldeLiaProfiles = taldeLiaProfiles ?: throw Util.missingProperty(
            "taldeLiaProfiles", "current_items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FriendsSuggestions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_items")
        taldeLiaProfilesAdapter.toJson(writer, value.taldeLiaProfiles)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        this.append("GeneratedJsonAdapter(").append("FriendsSuggestions").append(')')
    }
}
