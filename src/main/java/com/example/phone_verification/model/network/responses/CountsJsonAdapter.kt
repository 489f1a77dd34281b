/*
 * Reads and writes Counts as a JSON object with four required keys. "invalid_phone",
 * "changed_phone" and "code" share one PhoneResponse adapter, and "days_attempts" uses the
 * DaysAttempts adapter, both taken from the injected Moshi. fromJson fills one nullable local per
 * key while looping over whatever keys arrive and skips unknown ones. It checks that every key was
 * seen only after endObject. toJson emits the four keys in the same order as the options list.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CountsJsonAdapter(moshi: Moshi) : JsonAdapter<Counts>() {

    /**
     * Indices 0 to 3 in this list select the branches of the when in fromJson, so reordering the
     * names requires reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invalid_phone", "days_attempts", "changed_phone", "code")
    /**
     * The PhoneResponse adapter is looked up once and reused for all three PhoneResponse fields.
     */
    private val phoneResponseAdapter: JsonAdapter<PhoneResponse> = moshi.adapter(PhoneResponse::class.java, emptySet(), "invalid_phone")
    private val daysAttemptsAdapter: JsonAdapter<DaysAttempts> = moshi.adapter(DaysAttempts::class.java, emptySet(), "days_attempts")

    override fun fromJson(reader: JsonReader): Counts? {
        reader.beginObject()
        var invalidPhone: PhoneResponse? = null
        var daysAttempts: DaysAttempts? = null
        var changedPhone: PhoneResponse? = null
        var code: PhoneResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"invalid_phone": null} throws unexpectedNull here, with the key
                // and the reader path.
                0 -> invalidPhone = phoneResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "invalid_phone",
                    "invalid_phone",
                    reader
                )
                1 -> daysAttempts = daysAttemptsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "days_attempts",
                    "days_attempts",
                    reader
                )
                2 -> changedPhone = phoneResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "changed_phone",
                    "changed_phone",
                    reader
                )
                3 -> code = phoneResponseAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "code" never appeared, code is still null, so missingProperty is thrown even though
        // the other three fields were parsed.
        return Counts(
            invalidPhone = invalidPhone ?: throw missingProperty("invalid_phone", "invalid_phone", reader),
            days_attempts = daysAttempts ?: throw missingProperty("days_attempts", "days_attempts", reader),
            changedPhone = changedPhone ?: throw missingProperty("changed_phone", "changed_phone", reader),
            code = code ?: throw missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Counts?) {
        // A null Counts is rejected; writing a nullable value needs the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invalid_phone")
        phoneResponseAdapter.toJson(writer, value_.invalidPhone)
        writer.name("days_attempts")
        daysAttemptsAdapter.toJson(writer, value_.days_attempts)
        writer.name("changed_phone")
        phoneResponseAdapter.toJson(writer, value_.changedPhone)
        writer.name("code")
        phoneResponseAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(28) { append("GeneratedJsonAdapter(Counts)") }
    }
}
