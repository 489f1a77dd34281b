/*
 * Converts TaldeLiaPhoto to and from JSON while letting either key be absent. fromJson records the
 * keys it saw in a bit mask. When both keys appeared it calls the plain constructor. Otherwise it
 * calls a reflected constructor that takes the mask and applies the class defaults for the set
 * bits.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import soltalia.android.architecture.network.adapter.AnyToBoolean
import java.lang.reflect.Constructor

class TaldeLiaPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<TaldeLiaPhoto>() {

    override fun toString(): String = buildString (37) {
        append("GeneratedJsonAdapter(").append("TaldeLiaPhoto").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("private", "url")

    /**
     * The AnyToBoolean qualifier makes Moshi return the adapter registered for that annotation
     * rather than the plain Boolean adapter.
     */
    private val isPrivateAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(AnyToBoolean()),"isPrivate")
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<TaldeLiaPhoto>? = null

    override fun fromJson(reader: JsonReader): TaldeLiaPhoto {
        var isPrivate: Boolean = false
        var url: String? = null
        // Starts with every bit set. Bit 0 tracks isPrivate and bit 1 tracks url, and each bit is
        // cleared once its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isPrivate = isPrivateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPrivate", "private", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so both keys were present and url is non-null,
        // which makes the cast hold.
        if (mask == -4) {
            return TaldeLiaPhoto(
                isPrivate = isPrivate,
                url = url as String
            )
        }

        val localConstructor: Constructor<TaldeLiaPhoto> = constructorRef ?:
            TaldeLiaPhoto::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Example: if only "url" is read, the mask is -3 and bit 0 is still set, so isPrivate
        // falls back to false. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            isPrivate,
            url,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TaldeLiaPhoto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("private")
        isPrivateAdapter.toJson(writer, value.isPrivate)
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
