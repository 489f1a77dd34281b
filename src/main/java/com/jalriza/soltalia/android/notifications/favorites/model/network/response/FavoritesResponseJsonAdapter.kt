/*
 * Turns FavoritesResponse into JSON and back with Moshi, using one field adapter per property that
 * is fetched from Moshi when the adapter is built. Reading makes a single pass over the object,
 * skips keys it does not know, and checks the required fields only after the whole object is read.
 * Writing always emits all three keys in a fixed order, including response when it is null.
 */
package com.jalriza.soltalia.android.notifications.favorites.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FavoritesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavoritesResponse>() {

    /**
     * The order of these keys sets the indexes that selectName returns, and the when branches in
     * fromJson depend on them, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val responseAdapter: JsonAdapter<FavoritesWrapper?> = moshi.adapter(FavoritesWrapper::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): FavoritesResponse {
        var code: Int? = null
        var message: String? = null
        var response: FavoritesWrapper? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for code or message throws here at once, while a missing
                // key is only detected after the loop.
                0 -> code = codeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                1 -> message = messageAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message", "message", reader)
                // Unlike the other two fields, a null result is stored as is, and an absent key
                // also leaves response null.
                2 -> response = responseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values so the reader stays
                    // lined up on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Repeated keys are not rejected; the last value read for each field wins.
        return FavoritesResponse(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
            response = response,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavoritesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)

        writer.name("message")
        messageAdapter.toJson(writer, value_.message)

        writer.name("response")
        responseAdapter.toJson(writer, value_.response)

        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FavoritesResponse")
        append(')')
    }
}
