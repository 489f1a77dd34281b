/*
 * Moshi adapter for CounterResponse that reads only the "response" key and skips all others. The
 * nested object is decoded by the CounterHolder adapter found under the EmptyArrayAsNull
 * qualifier. A one-bit mask records whether the key appeared, so an absent key goes through the
 * defaults constructor and leaves response null.
 */
package com.talvilio.android.counter.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.architecture.network.adapter.EmptyArrayAsNull
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class CounterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CounterResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("response")

    /**
     * Looked up with EmptyArrayAsNull attached, so Moshi returns the adapter registered for that
     * qualifier rather than the unqualified one.
     */
    private val responseAdapter: JsonAdapter<CounterHolder?> =
        moshi.adapter(
            CounterHolder::class.java, setOf(
                EmptyArrayAsNull()
            ), "response"
        )

    @Volatile
    private var constructorRef: Constructor<CounterResponse>? = null

    override fun fromJson(reader: JsonReader): CounterResponse {
        var response: CounterHolder? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The field is nullable, so a null result is stored without error; bit 0 is
                    // cleared either way.
                    response = responseAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is all bits set except bit 0, meaning the key was read and the plain constructor can
        // take the value directly.
        return if (mask == -2) {
            CounterResponse(response)
        } else {
            // Key absent: bit 0 is still set, so the defaults constructor applies the default null
            // and ignores the value passed.
            val localConstructor: Constructor<CounterResponse> =
                constructorRef
                    ?: CounterResponse::class.java.getDeclaredConstructor(
                        CounterHolder::class.java,
                        Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }

            localConstructor.newInstance(
                            response,
				mask,
				null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CounterResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        // The key is written even when response is null; what follows it then depends on the
        // qualified adapter.
        responseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the label's length.
     */
    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(CounterResponse)") }
    }
}
