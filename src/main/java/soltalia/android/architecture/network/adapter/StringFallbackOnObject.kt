/*
 * Moshi qualifier for String fields that may arrive as a JSON object: the object is discarded and
 * an empty string returned, and a null from the delegate also becomes "". Writing goes through the
 * delegate unchanged.
 */
package soltalia.android.architecture.network.adapter

import adapterfactory.StringFallbackOnObjectAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@JsonQualifier
annotation class StringFallbackOnObject {

    class StringAdapter(private val delegate: JsonAdapter<String>) : JsonAdapter<String>() {

        override fun fromJson(reader: JsonReader): String? {
            // The result is never null: if the delegate returns null, for example for a JSON null,
            // it is replaced by "".
            return when(reader.peek()) {
                // Only objects get this fallback; an array still goes to the delegate.
                JsonReader.Token.BEGIN_OBJECT -> {
                    // The object is consumed as a raw source and replaced by an empty string
                    reader.nextSource()
                    ""
                }
                else -> delegate.fromJson(reader) ?: ""
            }
        }

        override fun toJson(writer: JsonWriter, value: String?) {
            delegate.toJson(writer, value)
        }
    }

    object StringFallbackOnObjectFactoryHolder {
        val factory = StringFallbackOnObjectAdapterFactory()
    }

    companion object {

        val Factory: JsonAdapter.Factory
            get() = StringFallbackOnObjectFactoryHolder.factory
    }
}
