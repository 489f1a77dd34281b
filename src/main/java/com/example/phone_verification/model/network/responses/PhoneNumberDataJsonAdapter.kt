/*
 * Converts PhoneNumberData to and from a JSON object whose three key names come from constants in
 * the companion object. The options, the error messages and toJson therefore share one spelling.
 * The number and the country code share one String adapter and may be null or absent. Only the
 * status, read with the Int adapter, is required. fromJson loops over the keys in any order, skips
 * unknown ones and validates after endObject.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PhoneNumberDataJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneNumberData>() {

    /**
     * The constant order gives the indices used in fromJson: 0 is the number, 1 the country code
     * and 2 the status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        NUMBER_KEY,
        COUNTRY_CODE_KEY,
        VERIFICATION_STATUS_KEY
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), VERIFICATION_STATUS_KEY)

    override fun fromJson(reader: JsonReader): PhoneNumberData? {
        reader.beginObject()
        var phoneNumber: String? = null
        var countryCode: String? = null
        var verificationStatus: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result is stored without a check, unlike the status branch, which keeps
                // these two fields optional.
                0 -> phoneNumber = stringAdapter.fromJson(reader)
                1 -> countryCode = stringAdapter.fromJson(reader)
                2 -> verificationStatus = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    VERIFICATION_STATUS_KEY,
                    VERIFICATION_STATUS_KEY,
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"mobile_phone_number": "123"} sets phoneNumber to "123" and leaves
        // countryCode null. It then throws missingProperty because the status never arrived.
        return PhoneNumberData(phoneNumber, countryCode, verificationStatus ?: throw missingProperty(
            VERIFICATION_STATUS_KEY,
            VERIFICATION_STATUS_KEY,
            reader
        ))
    }

    override fun toJson(writer: JsonWriter, value_: PhoneNumberData?) {
        // A null PhoneNumberData is rejected; callers needing null output wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(NUMBER_KEY)
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name(COUNTRY_CODE_KEY)
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name(VERIFICATION_STATUS_KEY)
        intAdapter.toJson(writer, value_.verificationStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(PhoneNumberData)") }
    }

    companion object {

        /** поле введенного номера*/
        private const val NUMBER_KEY = "mobile_phone_number"

        /** поле кода страны*/
        private const val COUNTRY_CODE_KEY = "mobile_phone_country_code"

        /** поле статуса подтверждения номера*/
        private const val VERIFICATION_STATUS_KEY = "phone_verification_status"
    }
}
