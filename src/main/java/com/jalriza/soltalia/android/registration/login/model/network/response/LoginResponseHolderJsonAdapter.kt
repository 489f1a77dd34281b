/*
 * Converts between JSON and LoginResponseHolder for Moshi, reading code, message and response in
 * any order and handing each value to an adapter taken from the Moshi instance. The nested
 * response object goes through whatever adapter Moshi supplies for LoginResponse, such as
 * LoginResponseJsonAdapter. Reading fills nullable locals and builds the holder only after the
 * object closes; writing emits the three keys in a fixed order.
 */
package com.jalriza.soltalia.android.registration.login.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class LoginResponseHolderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponseHolder>() {
    /**
     * Index order here must match the when branches in fromJson: code is 0, message 1, response 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val loginResponseAdapter: JsonAdapter<LoginResponse> =
            moshi.adapter(LoginResponse::class.java, emptySet(), "response")

    public override fun fromJson(reader: JsonReader): LoginResponseHolder {
        var code: Int? = null
        var message: String? = null
        var response: LoginResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, while an explicit JSON null
            // throws instead of being stored.
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code",
                        "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
                        "message", reader)
                2 -> response = loginResponseAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object throws here, naming both the property and the JSON key.
        return LoginResponseHolder(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
            response = response ?: throw JsonUtil.missingProperty("response", "response", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LoginResponseHolder?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("response")
        loginResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact final length: 21 for the prefix, 19 for the class name and 1 for
     * the bracket.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("LoginResponseHolder").append(')') }
}
