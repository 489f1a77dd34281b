/*
 * Moshi qualifier for non-nullable Boolean properties: a JSON null is replaced by the annotation's
 * value, which defaults to false, and every other token is read by the delegate. Writing is passed
 * straight to the delegate.
 */
package soltalia.android.architecture.network.adapter

import adapterfactory.BooleanFallbackOnNullAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * 不为null类型值适配器，只用于非可空类型
 * 如果为null，则使用默认值
 */
@JsonQualifier
annotation class BooleanFallbackOnNull(val value: Boolean = false) {

    class BooleanFallbackOnNullAdapter(
        private val delegate: JsonAdapter<Boolean>,
        private val fallback: Boolean
    ) : JsonAdapter<Boolean>() {

        override fun fromJson(reader: JsonReader): Boolean? {
            return if (reader.peek() == JsonReader.Token.NULL) {
                // The null token has to be consumed before returning the fallback, otherwise the
                // reader would still point at it when the next property is read.
                reader.nextNull<Any>()
                fallback
            } else {
                delegate.fromJson(reader)
            }
        }

        override fun toJson(writer: JsonWriter, value: Boolean?) {
            delegate.toJson(writer, value)
        }
    }

    object BooleanFallbackOnNullFactoryHolder {
        val factory = BooleanFallbackOnNullAdapterFactory()
    }

    companion object {

        /**
         * Each access returns the same factory instance, created when the holder object is first
         * used.
         */
        val Factory: JsonAdapter.Factory
            get() = BooleanFallbackOnNullFactoryHolder.factory
    }
}
