/*
 * Moshi qualifier for lists the server may send either as an array or as one bare element:
 * listAdapter reads arrays, and elementAdapter reads a lone value that is then wrapped in a
 * one-item list. Writing mirrors this, so a one-item list is written back as a bare element.
 */
package soltalia.android.architecture.network.adapter

import adapterfactory.SingleToArrayAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@JsonQualifier
annotation class SingleToArray {

    class SingleToArrayAdapter(
        private val listAdapter: JsonAdapter<List<Any>>,
        private val elementAdapter: JsonAdapter<Any>
    ) : JsonAdapter<List<Any>>() {

        override fun fromJson(reader: JsonReader): List<Any>? {
            return when(reader.peek()) {
                JsonReader.Token.BEGIN_ARRAY -> { listAdapter.fromJson(reader) }
                else -> {
                    val element = elementAdapter.fromJson(reader)
                    // If the element adapter returns null, e.g. for a JSON null, the result is an
                    // empty list rather than null.
                    element?.let { listOf(it) } ?: listOf()
                }
            }
        }

        override fun toJson(writer: JsonWriter, value: List<Any>?) {
            if (value == null) {
                writer.nullValue()
            } else if(value.size == 1) {
                elementAdapter.toJson(writer, value[0])
            } else {
                listAdapter.toJson(writer, value)
            }
        }
    }

    object SingleToArrayFactoryHolder {
        val factory = SingleToArrayAdapterFactory()
    }

    companion object {

        val Factory: JsonAdapter.Factory
            get() = SingleToArrayFactoryHolder.factory
    }
}
