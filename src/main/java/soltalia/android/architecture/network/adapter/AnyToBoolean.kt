/*
 * Moshi qualifier whose nested adapter reads a Boolean leniently from a JSON boolean, number or
 * string, while writing goes unchanged through the delegate adapter. The companion's Factory hands
 * out the one factory instance kept by the holder object.
 */
package soltalia.android.architecture.network.adapter

import adapterfactory.AnyToBooleanAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * 值适配器分为AnyToBoolean, BooleanFallbackOnNull, EmptyArrayAsNull, EmptyArrayAsNullJsonObject, IntAsBoolean, SingleToArray, StringFallbackOnObject
 * 自定义对应注解实现：在value类或者属性上添加对应的注解
 */
@JsonQualifier
annotation class AnyToBoolean {

    class BooleanAdapter(private val delegate: JsonAdapter<Boolean>) : JsonAdapter<Boolean>() {

        override fun fromJson(reader: JsonReader): Boolean? {
            // Any other token, including null, an array or an object, is skipped and read as
            // false, so this read never returns null.
            return when(reader.peek()) {
                JsonReader.Token.BOOLEAN -> { reader.nextBoolean() }
                // Only exactly 1 is true, so 0, 2 or -1 give false; nextInt throws for a
                // non-integer such as 1.5.
                JsonReader.Token.NUMBER -> { reader.nextInt() == 1 }
                // Only the exact string "1" counts as true, so "true" or "yes" give false.
                JsonReader.Token.STRING -> { reader.nextString() == "1" }
                else -> { reader.skipValue(); false }
            }
        }

        override fun toJson(writer: JsonWriter, value: Boolean?) {
            delegate.toJson(writer, value)
        }
    }

    object AnyToBooleanFactoryHolder {
        val factory = AnyToBooleanAdapterFactory()
    }

    companion object {

        /**
         * Each access returns the same factory instance, created when the holder object is first
         * used.
         */
        val Factory: JsonAdapter.Factory
            get() = AnyToBooleanFactoryHolder.factory
    }
}
