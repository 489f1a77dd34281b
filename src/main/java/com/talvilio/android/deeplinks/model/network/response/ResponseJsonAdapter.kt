/*
 * Streams the nested Response object to and from JSON under its wire names X-ND-MobileToken,
 * user_id and xndal. Unlike the outer adapter, nothing here is required: a missing or null key
 * leaves its field null. toJson always writes all three names.
 */
package com.talvilio.android.deeplinks.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("X-ND-MobileToken", "user_id", "xndal")

    /**
     * Shared by token and xndal, since both are nullable strings.
     */
    private val tokenAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "token"
    )

    /**
     * javaObjectType asks for the boxed Integer type, which matches the nullable Int? field.
     */
    private val userIdAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "userId"
    )

    override fun fromJson(reader: JsonReader): Response {
        var token: String? = null
        var userId: Int? = null
        var xndal: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the options order, and for an unknown key both the name and
            // the value are skipped.
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                1 -> userId = userIdAdapter.fromJson(reader)
                2 -> xndal = tokenAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no validation here: an empty object {} yields a Response with all three fields
        // null.
        return Response(
            token = token,
            userId = userId,
            xndal = xndal
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Response?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("X-ND-MobileToken")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("user_id")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("xndal")
        tokenAdapter.toJson(writer, value_.xndal)
        writer.endObject()
    }

    /**
     * 30 is the exact length of GeneratedJsonAdapter(Response): 20 + 1 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(').append("Response").append(')')
    }
}
