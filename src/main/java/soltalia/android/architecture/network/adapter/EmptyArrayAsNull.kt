/*
 * Moshi qualifier for values typed Any whose server sends [] when there is no value: an array
 * token is skipped and read as null, and all other tokens go to the delegate. Writing is
 * unchanged, so a null written back is whatever the delegate writes for null, not [].
 */
package soltalia.android.architecture.network.adapter

import adapterfactory.EmptyArrayAsNullAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * 正确的接口返回值为空的时参数实际上应该是null，而不是空数组[]
 * 这个适配器就是用于处理该类问题
 * 这里处理Any类型
 */
@JsonQualifier
annotation class EmptyArrayAsNull {

    class EmptyArrayAdapter(private val delegate: JsonAdapter<Any>) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any? {
            return when(reader.peek()) {
                // Every array is dropped, not only an empty one, so [1, 2] also becomes null.
                JsonReader.Token.BEGIN_ARRAY -> {
                    reader.skipValue()
                    null
                }
                else -> { delegate.fromJson(reader) }
            }
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            delegate.toJson(writer, value)
        }
    }

    object EmptyArrayAsNullFactoryHolder {
        val factory = EmptyArrayAsNullAdapterFactory()
    }

    companion object {

        val Factory: JsonAdapter.Factory
            get() = EmptyArrayAsNullFactoryHolder.factory
    }
}
