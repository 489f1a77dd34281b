/*
 * Reads and writes Exist as a JSON object with one optional "code" key, using Moshi's boxed
 * Integer adapter. When the key appears, the primary constructor is called directly. When it is
 * missing, a reflectively found Kotlin default-arguments constructor is called with a bit mask, so
 * code takes its declared default.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class ExistJsonAdapter(moshi: Moshi) : JsonAdapter<Exist>() {
    /**
     * Cached constructor that takes the mask of absent properties, so their defaults apply.
     */
    @Volatile
    private var constructorRef: Constructor<Exist>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("code")
    /**
     * Boxed Integer type, so a JSON null comes back as null and is stored rather than rejected.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Integer::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): Exist {
        var code: Int? = null
        // Every bit set means every property is absent; reading "code" clears bit 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next loop turn would try to read
                    // it as a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing reader can continue.
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning "code" was present, so even {"code": null} builds
        // Exist(code = null) directly.
        return if (mask0 == -2) {
            Exist(
                    code = code)
        } else {
            // With {} the mask stays -1, and this constructor then applies the default, giving
            // code 0. Two threads may both look the constructor up; either stored result works.
            val localConstructor: Constructor<Exist> = this.constructorRef ?:
                    Exist::class.java.getDeclaredConstructor(java.lang.Integer::class.java, Integer.TYPE,
                            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that only distinguishes this
            // constructor.
            localConstructor.newInstance(
                    code,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Exist?) {
        if (value == null) {
            // Null values are refused here; a nullSafe() wrapper must handle them before this
            // method is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    /**
     * Capacity 27 equals the 21 + 5 + 1 characters of "GeneratedJsonAdapter(Exist)".
     */
    override fun toString(): String = StringBuilder(27).apply {
        append("GeneratedJsonAdapter(").append("Exist").append(')')
    }.toString()
}
