/*
 * Converts between JSON and LoginResponse for Moshi, mapping the key X-ND-MobileToken to token,
 * exp_time to expTime and user_id to userId. fromJson accepts the keys in any order, skips unknown
 * ones, and throws if any of the three is null or missing. toJson writes them back under the same
 * keys in a fixed order.
 */
package com.jalriza.soltalia.android.registration.login.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class LoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponse>() {
    /**
     * Positions 0, 1 and 2 here select the token, expTime and userId branches in fromJson, so
     * reordering one list without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("X-ND-MobileToken", "exp_time",
            "user_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    /**
     * This one Int adapter serves both expTime and userId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "expTime")

    public override fun fromJson(reader: JsonReader): LoginResponse {
        var token: String? = null
        var expTime: Int? = null
        var userId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("token",
                        "X-ND-MobileToken", reader)
                1 -> expTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("expTime",
                        "exp_time", reader)
                2 -> userId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userId",
                        "user_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next key, so an unknown
                    // key never fails the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginResponse(
            token = token ?: throw JsonUtil.missingProperty("token", "X-ND-MobileToken", reader),
            expTime = expTime ?: throw JsonUtil.missingProperty("expTime", "exp_time", reader),
            userId = userId ?: throw JsonUtil.missingProperty("userId", "user_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LoginResponse?): Unit {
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
        writer.endObject()
    }

    /**
     * 35 matches the final length: 21 + 13 + 1.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("LoginResponse").append(')') }
}
