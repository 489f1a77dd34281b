/*
 * Converts GoogleSignInResponse to and from JSON with Moshi, keyed on code, message and response.
 * The three value adapters are fetched once from the Moshi instance when this adapter is built,
 * and both directions share them. fromJson matches each key against options by position, so the
 * order in options must match the when branches.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class GoogleSignInResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GoogleSignInResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "message"
    )

    private val googleSignInWrapperAdapter: JsonAdapter<GoogleSignInWrapper?> =
        moshi.adapter(
            GoogleSignInWrapper::class.java,
            emptySet(), "response"
        )

    override fun fromJson(reader: JsonReader): GoogleSignInResponse {
        var code: Int? = null
        var message: String? = null
        var googleSignInWrapper: GoogleSignInWrapper? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for code or message is rejected here. An absent key is caught
                // instead after endObject. A repeated key simply overwrites the earlier value.
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                // response stays optional: null or absent both yield a null wrapper.
                2 -> googleSignInWrapper = googleSignInWrapperAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoogleSignInResponse(
            code
                ?: throw Util.missingProperty("code", "code", reader),
            message
                ?: throw Util.missingProperty("message", "message", reader),
            googleSignInWrapper
        )
    }

    /**
     * Nulls are refused; callers that need them must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GoogleSignInResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("response")
        googleSignInWrapperAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact label length: 21 for the prefix, 20 for the class name and 1 for the
        // closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("GoogleSignInResponse")
            append(')')
        }
    }
}
