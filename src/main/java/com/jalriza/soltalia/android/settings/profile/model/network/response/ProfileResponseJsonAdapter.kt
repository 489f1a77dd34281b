/*
 * Reads and writes ProfileResponse JSON through Moshi. fromJson loops over the object's keys,
 * matches each against the option list, and hands the value to an Int, String or nullable
 * ProfileHolder adapter obtained from the Moshi instance. Required fields are checked only after
 * the whole object has been read. toJson writes code, message and response in that order.
 */
package com.jalriza.soltalia.android.settings.profile.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class ProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileResponse>() {
    /**
     * Indices 0, 1 and 2 match the when branches in fromJson, so the string order must stay
     * aligned with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableProfileHolderAdapter: JsonAdapter<ProfileHolder?> = moshi.adapter(ProfileHolder::class.java, emptySet(), "response")

    public override fun fromJson(reader: JsonReader): ProfileResponse {

        reader.beginObject()
        var code: Int? = null
        var message: String? = null
        var response: ProfileHolder? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Keys other than the three known ones are skipped along with their values.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for code or message throws at once, while a missing key is
                    // caught only after the loop.
                    code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message", "message", reader)
                }
                2 -> {
                    // A null or absent "response" leaves the field null without error.
                    response = nullableProfileHolderAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // If code or message never appeared, missingProperty throws here; for duplicate keys the
        // last value read wins.
        return ProfileResponse(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader), 
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader), 
            response = response
        )
    }

    public override fun toJson(writer: JsonWriter, value: ProfileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("response")
        nullableProfileHolderAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("ProfileResponse").append(')') }
}
