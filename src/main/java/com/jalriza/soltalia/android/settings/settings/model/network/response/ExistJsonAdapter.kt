/*
 * Reads and writes Exist as an object with code and message keys. fromJson tracks in a two-bit
 * mask which keys appeared. It builds Exist directly when both did, and otherwise uses a cached
 * reflective constructor that fills the missing ones with their defaults.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ExistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Exist>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    /**
     * The boxed Integer type lets this adapter return null for JSON null. So, unlike the non-null
     * properties in the other adapters, code and message can become null here without throwing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")

    @Volatile
    private var constructorRef: Constructor<Exist>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Exist)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Exist {
        var code: Int? = 0
        var message: String? = ""
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = integerAdapter.fromJson(reader)
                    // The bit is cleared even when the value read was null. An explicit null
                    // therefore stays null and does not turn into the default 0.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means bits 0 and 1 are both cleared. Example: {"code":404} leaves mask0 at
        // 0xFFFFFFFE, so the reflective constructor keeps the code and gives message its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            Exist(
                code = code,
                message = message
            )
        } else {
            val localConstructor: Constructor<Exist> = this.constructorRef ?:
                    Exist::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                code,
                message,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written, and each property is passed to its adapter whether or not it
     * is null.
     */
    override fun toJson(writer: JsonWriter, value: Exist?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
