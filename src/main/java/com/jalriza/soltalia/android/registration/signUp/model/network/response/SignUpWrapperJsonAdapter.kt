/*
 * Converts SignUpWrapper to and from JSON with the keys "X-ND-MobileToken" and "user", passing the
 * user object to Moshi's Profile adapter. Both properties are required. A null value fails as it
 * is read, and a missing key fails after the object has been consumed. Unknown keys are skipped.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.ui.data.profile.Profile

internal class SignUpWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("X-ND-MobileToken",
            "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java, emptySet(),
            "user")

    /**
     * Capacity 35 equals the 21 + 13 + 1 characters of "GeneratedJsonAdapter(SignUpWrapper)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SignUpWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpWrapper {
        var token: String? = null
        var user: Profile? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Errors cite both the property name token and its JSON key, so either can be
                    // matched against a payload.
                    token = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("token", "X-ND-MobileToken", reader)
                }
                1 -> {
                    user = profileAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("user", "user", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body containing only "user" fails here, naming token and its JSON key.
        return SignUpWrapper(
                token = token ?: throw JsonUtil.missingProperty("token", "X-ND-MobileToken", reader),
                user = user ?: throw JsonUtil.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SignUpWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the token key first and then user, mirroring the keys fromJson accepts.
        writer.beginObject()
        writer.name("X-ND-MobileToken")
        stringAdapter.toJson(writer, value.token)
        writer.name("user")
        profileAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
