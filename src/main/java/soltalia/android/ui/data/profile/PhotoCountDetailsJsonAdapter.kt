/*
 * Converts PhotoCountDetails to and from a JSON object with public and private keys. fromJson
 * skips unknown keys and rejects a null value for either key. It tracks the keys it has seen in a
 * bitmask, and when one is missing it calls a reflectively cached defaults constructor. toJson
 * writes public and then private.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class PhotoCountDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhotoCountDetails>() {
    /**
     * Index 0 is public and index 1 is private; selectName returns these indexes to the branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "public",
        "private"
    )

    /**
     * This one PhotoCountWrapper adapter handles both the public and the private counts.
     */
    private val publicCountAdapter: JsonAdapter<PhotoCountWrapper> =
        moshi.adapter(PhotoCountWrapper::class.java, emptySet(), "publicCount")

    /**
     * Looked up only when a key is missing, then cached with volatile visibility.
     */
    @Volatile
    private var constructor: Constructor<PhotoCountDetails>? = null

    override fun fromJson(reader: JsonReader): PhotoCountDetails {
        var publicCount: PhotoCountWrapper? = null
        var privateCount: PhotoCountWrapper? = null

        // Each property read clears its bit; -4 means both were present.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is an error here and does not fall back to the default wrapper.
                    publicCount = publicCountAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "publicCount",
                            "public",
                            reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    privateCount = publicCountAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "privateCount",
                            "private",
                            reader
                        )
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives -4, so both counts were read.
        if (mask == -4) {
            return PhotoCountDetails(
                publicCount = publicCount!!,
                privateCount = privateCount!!
            )
        } else {
            val constructor = this.constructor
                ?: PhotoCountDetails::class.java.getDeclaredConstructor(
                    PhotoCountWrapper::class.java,
                    PhotoCountWrapper::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructor = it
                }
            // For example, JSON holding only public leaves the mask at -2, so bit 1 makes
            // privateCount use its default zeroed wrapper.
            return constructor.newInstance(publicCount, privateCount, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PhotoCountDetails?) {
        if (value == null) {
            // Nullable values must go through nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("public")
        publicCountAdapter.toJson(writer, value.publicCount)

        writer.name("private")
        publicCountAdapter.toJson(writer, value.privateCount)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PhotoCountDetails)"
}
