/*
 * Same rule as EmptyArrayAsNull, but for a Map of String to Any: a JSON object is read by the
 * delegate into a map, while an array in its place, as in {"data": []}, is skipped and gives null.
 * Writing goes unchanged through the delegate.
 */
package soltalia.android.architecture.network.adapter

import adapterfactory.EmptyArrayAsNullJsonObjectAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * 正确的接口返回值为空的时参数实际上应该是null，而不是空数组[]
 * 这个适配器就是用于处理该类问题
 * Map key为String value为Any
 */
@JsonQualifier
annotation class EmptyArrayAsNullJsonObject {

    class EmptyArrayAsNullJsonObjectAdapter(
        private val delegate: JsonAdapter<Map<String, Any>>
    ) : JsonAdapter<Map<String, Any>>() {

        override fun fromJson(reader: JsonReader): Map<String, Any>? {
            return when(reader.peek()) {
                // Non-empty arrays are discarded too, so ["a"] yields null rather than a map.
                JsonReader.Token.BEGIN_ARRAY -> {
                    reader.skipValue()
                    null
                }
                else -> { delegate.fromJson(reader) }
            }
        }

        /**
         * A null map is not turned back into []; the delegate decides how null is written.
         */
        override fun toJson(writer: JsonWriter, value: Map<String, Any>?) {
            delegate.toJson(writer, value)
        }
    }

    object EmptyArrayAsNullJsonObjectFactoryHolder {
        val factory = EmptyArrayAsNullJsonObjectAdapterFactory()
    }

    companion object {

        val Factory: JsonAdapter.Factory
            get() = EmptyArrayAsNullJsonObjectFactoryHolder.factory
    }
}
