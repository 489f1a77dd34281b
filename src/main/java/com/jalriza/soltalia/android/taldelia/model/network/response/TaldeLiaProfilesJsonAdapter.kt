/*
 * Converts TaldeLiaProfiles to and from JSON using a single delegate adapter for
 * FriendsSuggestions. fromJson reads the only known key into a local and builds the object only
 * after the whole JSON object has been consumed. toJson writes that one key back.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes TaldeLiaProfiles. Unlike the profile adapter, there is no default here, so
 * friends_suggestions must be present and non-null or parsing fails.
 */
internal class TaldeLiaProfilesJsonAdapter(moshi: Moshi) : JsonAdapter<TaldeLiaProfiles>() {

    private val options: JsonReader.Options
    private val friendsSuggestionsAdapter: JsonAdapter<FriendsSuggestions>
    /**
     * The options and the delegate are built once per adapter instance and reused by every
     * fromJson and toJson call.
     */
    init {

        val options = JsonReader.Options.of("friends_suggestions")
        this.options = options

        val friendsSuggestionsAdapter: JsonAdapter<FriendsSuggestions> = moshi.adapter(FriendsSuggestions::class.java, kotlin.collections.emptySet(),
            "friendsSuggestions")
        this.friendsSuggestionsAdapter = friendsSuggestionsAdapter

    }

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("TaldeLiaProfiles")
            .append(')').toString()
    }

    /**
     * Unknown keys are skipped, and if friends_suggestions appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): TaldeLiaProfiles {
        var friendsSuggestions: FriendsSuggestions? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> friendsSuggestions = this.friendsSuggestionsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("friendsSuggestions",
                    "friends_suggestions", reader)
            }
        }
        reader.endObject()
        // This presence check runs only after endObject. Example: {} reaches this point with null
        // and throws missingProperty, while {"friends_suggestions":null} fails earlier, inside the
        // loop, with unexpectedNull.
        if (friendsSuggestions == null) {
            throw JsonUtil.missingProperty("friendsSuggestions",
                "friends_suggestions", reader)
        } else {
            return TaldeLiaProfiles(friendsSuggestions)
        }
    }

    override fun toJson(writer: JsonWriter, value: TaldeLiaProfiles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("friends_suggestions")
        this.friendsSuggestionsAdapter.toJson(writer, value.friendsSuggestions)
        writer.endObject()
    }

}
