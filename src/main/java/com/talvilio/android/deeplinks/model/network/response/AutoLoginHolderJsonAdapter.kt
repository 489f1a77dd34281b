/*
 * Reads and writes AutoLoginHolder JSON by hand with Moshi's streaming reader and writer. Each
 * field goes through its own adapter, fetched once from the Moshi instance when the adapter is
 * built. fromJson walks the object and matches keys against a prebuilt options table, then checks
 * the required fields only after endObject. toJson writes all three keys in a fixed order.
 */
package com.talvilio.android.deeplinks.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AutoLoginHolderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutoLoginHolder>() {
    /**
     * The index order here sets the branch numbers in fromJson: code is 0, message is 1 and
     * response is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")

    /**
     * The trailing string names the property in Moshi's error messages.
     */
    private val codeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(), "code"
    )

    private val messageAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "message"
    )

    private val responseAdapter: JsonAdapter<Response?> = moshi.adapter<Response?>(
        Response::class.java,
        emptySet(), "response"
    )

    override fun fromJson(reader: JsonReader): AutoLoginHolder {
        var code: Int? = null
        var message: String? = null
        var response: Response? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; for example,
            // {"code":0,"message":"ok","extra":1} skips extra and leaves response null.
            when (reader.selectName(options)) {
                0 -> code = codeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "code",
                    "code", reader
                )

                1 -> message = messageAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "message",
                    "message", reader
                )

                2 -> response = responseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here, while an explicit null for code
        // or message already threw unexpectedNull inside the loop.
        return AutoLoginHolder(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
            response = response
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AutoLoginHolder?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("response")
        responseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact length of GeneratedJsonAdapter(AutoLoginHolder): 20 + 1 + 15
     * + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("AutoLoginHolder").append(')')
    }
}
