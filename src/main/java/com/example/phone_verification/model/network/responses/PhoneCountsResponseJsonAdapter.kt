/*
 * Reads and writes PhoneCountsResponse. "counts" is delegated to the Counts adapter and
 * "mobile_phone" to the PhoneNumberData adapter. Only "counts" is required. The phone entry may be
 * missing, and a null result from its adapter is accepted. Unknown keys are skipped, and presence
 * is checked after endObject.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PhoneCountsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneCountsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("counts", "mobile_phone")
    private val countsAdapter: JsonAdapter<Counts> = moshi.adapter(Counts::class.java, emptySet(), "counts")
    private val mobilePhoneAdapter: JsonAdapter<PhoneNumberData> = moshi.adapter(PhoneNumberData::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): PhoneCountsResponse? {
        reader.beginObject()
        var counts: Counts? = null
        var mobilePhone: PhoneNumberData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "counts". A null here throws unexpectedNull, unlike the phone branch
                // below.
                0 -> counts = countsAdapter.fromJson(reader) ?: throw unexpectedNull("counts", "counts", reader)
                // A null result from the adapter is stored as is, and a missing key also leaves
                // mobilePhone null, so the constructor receives null in both cases.
                1 -> mobilePhone = mobilePhoneAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only counts is checked for presence; mobilePhone is passed through unchanged.
        return PhoneCountsResponse(
            counts = counts ?: throw missingProperty("counts", "counts", reader),
            mobilePhone = mobilePhone
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneCountsResponse?) {
        // A null PhoneCountsResponse is rejected; callers needing null output wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("counts")
        countsAdapter.toJson(writer, value_.counts)
        writer.name("mobile_phone")
        mobilePhoneAdapter.toJson(writer, value_.mobilePhone)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(PhoneCountsResponse)") }
    }
}
