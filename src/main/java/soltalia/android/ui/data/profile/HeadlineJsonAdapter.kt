/*
 * Converts Headline to and from a JSON object with a single text key. fromJson skips unknown keys
 * and rejects a null text. If text is missing, it calls the reflectively cached defaults
 * constructor so the class default applies.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class HeadlineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Headline>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "text"
    )

    /**
     * The adapter is non-null, so a JSON null for text is reported as an error and not replaced by
     * the default.
     */
    private val textAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Looked up only when text is absent, then cached for reuse across threads.
     */
    @Volatile
    private var constructor: Constructor<Headline>? = null

    override fun fromJson(reader: JsonReader): Headline {
        var text: String? = null

        // The bit is cleared once "text" has been read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = textAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "text",
                            "text",
                            reader
                        )
                    mask = mask and 1.inv()
                }
            }
        }

        reader.endObject()
        // -1 with bit 0 cleared is -2, which means text was read.
        if (mask == -2) {
            return Headline(
                text = text!!
            )
        } else {
            val constructor = this.constructor ?: Headline::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructor = it
            }
            // The mask here is still -1, so bit 0 tells the constructor to use the declared
            // default "" for text.
            return constructor.newInstance(text, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Headline?) {
        if (value == null) {
            // Nullable Headline values must go through nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("text")
        textAdapter.toJson(writer, value.text)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Headline)"
}
