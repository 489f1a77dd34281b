/*
 * Reads and writes ExistWrapper as an object with email and username keys, both parsed by the same
 * Exist adapter. Absent keys are tracked in a two-bit mask so the wrapper's defaults apply to
 * them. A key given as JSON null is an error.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ExistWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExistWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email", "username")

    /**
     * The same Exist adapter serves both keys.
     */
    private val existAdapter: JsonAdapter<Exist> = moshi.adapter(Exist::class.java, emptySet(),
        "emailExist")

    @Volatile
    private var constructorRef: Constructor<ExistWrapper>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExistWrapper)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ExistWrapper {
        // These nulls are only placeholders. The mask, not these values, records which keys were
        // read.
        var emailExist: Exist? = null
        var usernameExist: Exist? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Even though emailExist has a default, an explicit null does not fall back to
                    // it and throws instead.
                    emailExist = existAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("emailExist",
                            "email", reader)

                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    usernameExist = existAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("usernameExist", "username", reader)

                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Both bits being cleared proves that both locals were assigned non-null values, which is
        // what lets the as Exist casts succeed.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            ExistWrapper(
                emailExist = emailExist as Exist,
                usernameExist = usernameExist as Exist
            )
        } else {
            // For a missing key the local is still null, and its set bit makes the constructor use
            // Exist() in its place. Example: an object with only email leaves mask0 at 0xFFFFFFFD,
            // so usernameExist becomes Exist().
            val localConstructor: Constructor<ExistWrapper> = this.constructorRef ?:
                    ExistWrapper::class.java.getDeclaredConstructor(Exist::class.java,
                    Exist::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                emailExist,
                usernameExist,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: ExistWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("email")
        existAdapter.toJson(writer, value.emailExist)
        writer.name("username")
        existAdapter.toJson(writer, value.usernameExist)
        writer.endObject()
    }
}
