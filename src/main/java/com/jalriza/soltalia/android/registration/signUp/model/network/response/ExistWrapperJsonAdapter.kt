/*
 * Reads and writes ExistWrapper as a JSON object with "email" and "username" keys, each decoded by
 * one shared Exist adapter. Either key may be missing, but neither may be null. A mask tracks
 * which keys were seen. When both are present, the primary constructor runs. Otherwise, the cached
 * reflective default-arguments constructor fills each missing key with Exist().
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class ExistWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<ExistWrapper>() {
    /**
     * Cached constructor that takes the mask of absent properties, so their defaults apply.
     */
    @Volatile
    private var constructorRef: Constructor<ExistWrapper>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("email", "username")

    /**
     * One adapter serves both fields, since both have type Exist.
     */
    private val existAdapter: JsonAdapter<Exist> = moshi.adapter(Exist::class.java, emptySet(),
            "emailExist")

    override fun fromJson(reader: JsonReader): ExistWrapper {
        // Bit 0 stands for email and bit 1 for username; a set bit means that key is still absent.
        var mask0 = -1
        var emailExist: Exist? = null
        var usernameExist: Exist? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The property is non-null, so an explicit null fails at once instead of
                    // falling back to the default.
                    emailExist = existAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("emailExist", "email", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    usernameExist = existAdapter.fromJson(reader) ?:
                            throw JsonUtil.unexpectedNull("usernameExist", "username", reader)
                    // 2.inv() clears only bit 1, leaving the email bit as it was.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared: both keys were read, so both locals hold non-null
        // values.
        return if (mask0 == -4) {
            ExistWrapper(
                    emailExist = emailExist!!,
                    usernameExist = usernameExist!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ExistWrapper> = this.constructorRef ?:
                    ExistWrapper::class.java.getDeclaredConstructor(Exist::class.java, Exist::class.java,
                            Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With only "email" present the mask is -2, so the constructor sees bit 1 still set
            // and builds usernameExist as Exist().
            localConstructor.newInstance(
                    emailExist,
                    usernameExist,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExistWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, email first and then username.
        writer.beginObject()
        writer.name("email")
        existAdapter.toJson(writer, value.emailExist)
        writer.name("username")
        existAdapter.toJson(writer, value.usernameExist)
        writer.endObject()
    }

    /**
     * Capacity 34 equals the 21 + 12 + 1 characters of the adapter's name string.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ExistWrapper").append(')')
    }
}
