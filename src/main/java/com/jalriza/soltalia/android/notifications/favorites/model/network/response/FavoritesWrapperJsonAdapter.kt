/*
 * Reads and writes FavoritesWrapper with Moshi, passing its single "favorites" value to an
 * InteractionsWrapper adapter. Reading keeps only that key and skips every other key. Writing
 * always emits the key, even when its value is null.
 */
package com.jalriza.soltalia.android.notifications.favorites.model.network.response

import com.jalriza.soltalia.android.notifications.model.network.response.InteractionsWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FavoritesWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<FavoritesWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("favorites")

    /**
     * The third argument is the Kotlin property name, favoritesWrapper, which is not the same as
     * the JSON key favorites.
     */
    private val favoritesAdapter: JsonAdapter<InteractionsWrapper?> =
        moshi.adapter(InteractionsWrapper::class.java, emptySet(), "favoritesWrapper")

    override fun fromJson(reader: JsonReader): FavoritesWrapper {
        var favorites: InteractionsWrapper? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a null or missing favorites value gives a
                // wrapper that holds null, and a repeated key keeps the last value read.
                0 -> favorites = favoritesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FavoritesWrapper(
            favoritesWrapper = favorites,
        )
    }

    /**
     * A null wrapper throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FavoritesWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("favorites")
        favoritesAdapter.toJson(writer, value_.favoritesWrapper)

        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FavoritesWrapper")
        append(')')
    }
}
