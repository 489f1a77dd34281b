/*
 * Converts between JSON objects and UploadPhotoResponse using Moshi. fromJson walks the object's
 * keys and matches each one against options by index. It hands each value to that field's adapter
 * and builds the response only after endObject, so missing required fields are reported at the
 * end. toJson writes the three fields in a fixed order with the same adapters. The adapters are
 * looked up once from the given Moshi when the object is built, and every call reuses them.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class UploadPhotoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadPhotoResponse>() {

    /**
     * The order here must match the when branches in fromJson: "code" is 0, "message" is 1 and
     * "response" is 2. selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "response")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val photoWrapperAdapter: JsonAdapter<PhotoWrapper> = moshi.adapter(PhotoWrapper::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): UploadPhotoResponse {
        var code: Int? = null
        var message: String? = null
        var response: PhotoWrapper? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for code throws right away. A key that never appears
                    // is handled separately, after the loop.
                    code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message", "message", reader)
                }
                // response may be null or absent. Either way it stays null and is passed through
                // as is.
                2 -> response = photoWrapperAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unknown key are skipped so the reader
                    // stays at the next key. For example, {"code":1,"message":"ok","extra":5}
                    // gives code 1, message "ok" and response null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // code and message are required: if either key never appeared, missingProperty is thrown
        // here.
        return UploadPhotoResponse(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadPhotoResponse?) {
        // A null value is rejected. Callers that need nullable output wrap this adapter with
        // nullSafe, as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        // The response key is written on every call, whatever value it holds.
        writer.name("response")
        photoWrapperAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    override fun toString() = buildString(41) {
        append("GeneratedJsonAdapter(").append("UploadPhotoResponse").append(')')
    }
}
