/*
 * Moshi qualifier that reads a Boolean only from a JSON number, with 1 as true, and writes the
 * value through the delegate.
 */
package soltalia.android.architecture.network.adapter

import adapterfactory.IntAsBooleanAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@JsonQualifier
annotation class IntAsBoolean {

    class IntAsBooleanAdapter(private val delegate: JsonAdapter<Boolean>) : JsonAdapter<Boolean>() {

        override fun fromJson(reader: JsonReader): Boolean? {
            // A boolean token is skipped here, so a JSON true reads as false, unlike AnyToBoolean;
            // null, strings and objects also give false.
            return when(reader.peek()) {
                // 0 and any number other than 1 give false; a non-integer such as 2.5 makes
                // nextInt throw.
                JsonReader.Token.NUMBER -> { reader.nextInt() == 1 }
                else -> { reader.skipValue(); false }
            }
        }

        override fun toJson(writer: JsonWriter, value: Boolean?) {
            delegate.toJson(writer, value)
        }
    }

    object IntAsBooleanFactoryHolder {
        val factory = IntAsBooleanAdapterFactory()
    }

    companion object {

        val Factory: JsonAdapter.Factory
            get() = IntAsBooleanFactoryHolder.factory
    }
}
