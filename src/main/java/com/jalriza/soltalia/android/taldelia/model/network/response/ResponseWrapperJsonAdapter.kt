/*
 * Converts ResponseWrapper to and from JSON, passing the nested "friend_request" object to the
 * MatchingStatusWrapper adapter obtained from Moshi at construction. Reading fails unless that key
 * is present with a non-null object. As a result, any ResponseWrapper built here always holds a
 * friend request.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ResponseWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("friend_request")

    private val friendRequestAdapter: JsonAdapter<MatchingStatusWrapper> =
            moshi.adapter(MatchingStatusWrapper::class.java, emptySet(), "friendRequest")

    override fun fromJson(reader: JsonReader): ResponseWrapper {
        var friendRequest: MatchingStatusWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws at once. An unknown key is skipped together with its
                // whole value, including any nested objects.
                0 -> friendRequest = friendRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "friendRequest", "friend_request", reader)
            }
        }
        reader.endObject()
        // Example: {} or {"other":1} reach this point with friendRequest still null and throw a
        // missing-property error.
        return ResponseWrapper(
            friendRequest = friendRequest ?: throw Util.missingProperty("friendRequest", "friend_request",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friend_request")
        friendRequestAdapter.toJson(writer, value.friendRequest)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        this.append("GeneratedJsonAdapter(").append("ResponseWrapper").append(')')
    }
}
