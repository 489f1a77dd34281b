/*
 * Reads and writes TokenResponse as a JSON object with one X-ND-MobileToken string key. fromJson
 * ignores every other key. It throws if the token key is null or absent, and only checks for
 * absence after the object has closed. toJson refuses a null TokenResponse and writes the one key
 * back.
 */
package com.talvilio.android.passwordreset.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("MaxLineLength")
internal class TokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenResponse>() {
    /**
     * Key matching is exact and case-sensitive, so a key spelled with different casing takes the
     * -1 branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("X-ND-MobileToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token"
    )

    /**
     * The capacity equals the built text: 21 prefix characters, 13 for TokenResponse and 1 bracket
     * make 35.
     */
    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(")
        append("TokenResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TokenResponse {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a missing key fails only at
                // construction below.
                0 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "token",
                    "X-ND-MobileToken",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with token unset means no X-ND-MobileToken key was present in the
        // object.
        return TokenResponse(
            token = token
                ?: throw missingProperty("token", "X-ND-MobileToken", reader)
        )
    }

    /**
     * A null value is rejected. Writing JSON null needs the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("X-ND-MobileToken")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
