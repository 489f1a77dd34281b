/*
 * Reads and writes BrireLiaPagination with Moshi's streaming API. Item decoding is delegated to
 * the adapter Moshi returns for BrireLiaWrapper. Decoding skips unknown keys, lets the last
 * occurrence of a key win, and applies the same fallbacks as the class defaults. Encoding writes
 * all three keys on every call.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull

class BrireLiaPaginationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrireLiaPagination>() {

    private val options: JsonReader.Options = JsonReader.Options.of("current_page_number", "page_count", "current_items")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currentPage")

    /**
     * Built from a parameterized type because List::class.java alone would lose the element type
     * that Moshi needs to choose an element adapter.
     */
    private val nullableListOfBrireLiaWrapperAdapter: JsonAdapter<List<BrireLiaWrapper>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BrireLiaWrapper::class.java),
                    emptySet(), "brireLiaItems")

    override fun toString(): String = "GeneratedJsonAdapter(BrireLiaPagination)"

    override fun fromJson(reader: JsonReader): BrireLiaPagination  {
        var currentPage: Int? = null
        var pageCount: Int? = null
        var brireLiaItems: List<BrireLiaWrapper>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentPage = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("currentPage", "current_page_number", reader)
                1 -> pageCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("pageCount", "page_count", reader)
                // No null check here: a JSON null or a missing current_items both leave
                // brireLiaItems null, whereas a null page number or page count throws.
                2 -> brireLiaItems = nullableListOfBrireLiaWrapperAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing counters become 0, matching the constructor defaults, so {"current_items":[]}
        // decodes to page 0 of 0 with an empty list.
        return BrireLiaPagination(
                currentPage = currentPage ?: 0,
                pageCount = pageCount ?: 0,
                brireLiaItems = brireLiaItems)
    }

    override fun toJson(writer: JsonWriter, value_: BrireLiaPagination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_page_number")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("page_count")
        intAdapter.toJson(writer, value_.pageCount)
        writer.name("current_items")
        nullableListOfBrireLiaWrapperAdapter.toJson(writer, value_.brireLiaItems)
        writer.endObject()
    }
}
