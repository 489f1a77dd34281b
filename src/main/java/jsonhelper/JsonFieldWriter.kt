/*
 * Serializes one value through its adapter and then writes the name of the next field.
 */
package jsonhelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Writes one field's value and then the name of the field that follows it, as the generated
 * adapters chain their fields.
 */
object JsonFieldWriter {
    /**
     * The writer must be inside a JSON object for name to succeed; Moshi's JsonWriter rejects a
     * name anywhere else.
     */
    fun <T> write(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}
