/*
 * Reads and writes SearchFormResponse as a JSON object with two required keys, each handed to the
 * Moshi adapter for its property type. Neither property has a default, so no bitmask or reflective
 * constructor is involved. Values are collected in a single pass, and the primary constructor is
 * then called directly.
 */
package com.jalriza.soltalia.android.search.searchform.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchFormResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFormResponse>() {

    val options: Options = Options.of("search_attributes", "sexual_orientation_map")

    val searchAttributesAdapter: JsonAdapter<SearchAttributes> = moshi.adapter(SearchAttributes::class.java, emptySet(), "searchAttributes")

    val sexualOrientationMapAdapter: JsonAdapter<SexualOrientationMap> = moshi.adapter(SexualOrientationMap::class.java, emptySet(), "sexualOrientationMap")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchFormResponse)".toString()
    }

    override fun fromJson(reader: JsonReader): SearchFormResponse = run {
        var searchAttributes: SearchAttributes? = null
        var sexualOrientationMap: SexualOrientationMap? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null throws unexpectedNull immediately, before the
                // rest of the object is read.
                0 -> searchAttributes = searchAttributesAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("searchAttributes", "search_attributes", reader)
                1 -> sexualOrientationMap = sexualOrientationMapAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("sexualOrientationMap", "sexual_orientation_map", reader)
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so the keys may arrive in any order. When both
        // are missing, the error names search_attributes because it is checked first.
        if (searchAttributes == null) {
            throw JsonUtil.missingProperty("searchAttributes", "search_attributes", reader)
        }
        val result = SearchFormResponse(searchAttributes, sexualOrientationMap ?:
                throw JsonUtil.missingProperty("sexualOrientationMap", "sexual_orientation_map", reader)
                )
        return@run result
    }

    override fun toJson(writer: JsonWriter, value: SearchFormResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both nested values go through their delegate adapters, which always receive non-null
        // values because the properties are non-null types.
        writer.name("search_attributes")
        searchAttributesAdapter.toJson(writer, value.searchAttributes)
        writer.name("sexual_orientation_map")
        sexualOrientationMapAdapter.toJson(writer, value.sexualOrientationMap)
        writer.endObject()
    }
}
