/*
 * Reads and writes GoogleSignInWrapper as JSON through Moshi. Unlike the outer response adapter,
 * it has no required fields, so fromJson never throws for a missing key. Every absent value simply
 * stays null. Two adapters cover all four fields: one for strings and one for boxed ints.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GoogleSignInWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleSignInWrapper>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("X-ND-MobileToken", "exp_time", "user_id", "email")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "token"
    )

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null can be read as null. This one
     * adapter also serves user_id.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "expTime"
    )

    override fun fromJson(reader: JsonReader): GoogleSignInWrapper {
        var token: String? = null
        var expTime: Int? = null
        var userId: Int? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indexes follow the options order: 0 token, 1 exp_time, 2 user_id, 3 email. An
                // unknown key gets -1 and is skipped along with its value.
                0 -> token = stringAdapter.fromJson(reader)
                1 -> expTime = intAdapter.fromJson(reader)
                2 -> userId = intAdapter.fromJson(reader)
                3 -> email = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoogleSignInWrapper(
            token,
            expTime,
            userId,
            email,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleSignInWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("X-ND-MobileToken")
        stringAdapter.toJson(writer, value_.token)
        writer.name("exp_time")
        intAdapter.toJson(writer, value_.expTime)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 equals the label length: 21 prefix characters, 19 for the class name and 1 closing
        // parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("GoogleSignInWrapper")
            append(')')
        }
    }
}
