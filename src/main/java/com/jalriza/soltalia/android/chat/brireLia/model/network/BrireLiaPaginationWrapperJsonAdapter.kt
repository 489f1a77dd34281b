/*
 * Reads and writes BrireLiaPaginationWrapper, delegating the single messages object to the
 * BrireLiaPagination adapter that Moshi returns. Unknown keys are skipped, and a missing or null
 * messages value leaves the property null rather than failing.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrireLiaPaginationWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrireLiaPaginationWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("messages")

    private val nullableBrireLiaPaginationAtNullableAdapter:
            JsonAdapter<BrireLiaPagination?> = moshi.adapter(BrireLiaPagination::class.java,
            emptySet(), "messages")

    override fun toString(): String = "GeneratedJsonAdapter(BrireLiaPaginationWrapper)"

    override fun fromJson(reader: JsonReader): BrireLiaPaginationWrapper {
        var messages: BrireLiaPagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated messages key replaces the earlier value; a JSON null is accepted and
                // stored as null.
                0 -> messages = nullableBrireLiaPaginationAtNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrireLiaPaginationWrapper(
                messages = messages)
    }

    /**
     * Throws on a null wrapper rather than writing JSON null; only the nested messages value is
     * passed on as possibly null.
     */
    override fun toJson(writer: JsonWriter, value_: BrireLiaPaginationWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        nullableBrireLiaPaginationAtNullableAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }
}
