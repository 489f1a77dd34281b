/*
 * Converts TaldeLiaProfilesResponse to and from JSON with one delegate adapter per key. fromJson
 * reads the keys in any order into locals and skips unknown ones. It checks the required keys only
 * after the object ends. toJson writes code, message and response in that order.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TaldeLiaProfilesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaldeLiaProfilesResponse>() {

    private val options: JsonReader.Options
    private val codeAdapter: JsonAdapter<Int>
    private val messageAdapter: JsonAdapter<String>
    private val responseAdapter: JsonAdapter<TaldeLiaProfiles?>

    /**
     * The three delegates are resolved once here and shared by every call on this adapter.
     */
    init {

        val options = JsonReader.Options.of("code", "message", "response")
        this.options = options

        val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(),
            "code")
        this.codeAdapter = intAdapter

        val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "message")
        this.messageAdapter = stringAdapter

        val taldeLiaSearchUserListAdapter: JsonAdapter<TaldeLiaProfiles?> = moshi.adapter(TaldeLiaProfiles::class.java, kotlin.collections.emptySet(),
            "response")
        this.responseAdapter = taldeLiaSearchUserListAdapter

    }

    override fun toString(): String {
        return StringBuilder(48).append("GeneratedJsonAdapter(").append("TaldeLiaProfilesResponse")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): TaldeLiaProfilesResponse {
        // The locals start as null so that the checks after endObject can tell an absent key from
        // one that was read.
        var code: Int? = null
        var string: String? = null
        var taldeLiaSearchUserList: TaldeLiaProfiles? = null
        reader.beginObject()

        while (reader.hasNext()) {
            val s = reader.selectName(this.options)
            if (s == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (s.toInt() == 0) {
                // A JSON null for code or message throws immediately, whereas an absent key throws
                // missingProperty only after the loop.
                code = this.codeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code",
                    reader)
            } else if (s.toInt() == 1) {
                string = this.messageAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
                    "message", reader)
            } else if (s.toInt() == 2) {
                taldeLiaSearchUserList = this.responseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // code is checked before message, so {} reports the missing code. response has no check,
        // and it stays null when its key is absent.
        if (code == null) {
            throw JsonUtil.missingProperty("code", "code", reader)
        } else if (string == null) {
            throw JsonUtil.missingProperty("message", "message",
                reader)
        } else {
            // Example: {"code":0,"message":"ok"} returns an object whose response is null.
            return TaldeLiaProfilesResponse(code, string, taldeLiaSearchUserList)
        }
    }

    /**
     * Writing always names all three keys. A null response is written or dropped according to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TaldeLiaProfilesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        this.codeAdapter.toJson(writer, value.code)
        writer.name("message")
        this.messageAdapter.toJson(writer, value.message)
        writer.name("response")
        this.responseAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
