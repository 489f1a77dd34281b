/*
 * Converts a BrireLiaWrapper to and from a JSON object that holds a nested message object and an
 * unread count. fromJson hands the nested object to Moshi's BrireLiaModel adapter and marks each
 * key it sees in a two-bit mask. It falls back to a reflective defaults constructor when either
 * key is missing. toJson writes both keys back.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BrireLiaWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<BrireLiaWrapper>() {
    /**
     * Index 0 is message and index 1 is count_unread; the when branches and mask bits rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "count_unread")

    private val messageAdapter: JsonAdapter<BrireLiaModel> = moshi.adapter(BrireLiaModel::class.java,
        emptySet(), "message")

    private val countUnreadAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "countUnread")

    @Volatile
    private var constructorRef: Constructor<BrireLiaWrapper>? = null

    override fun fromJson(reader: JsonReader): BrireLiaWrapper {
        var message: BrireLiaModel? = null
        var countUnread: Int? = 0
        // Bits 0 and 1 are cleared as keys are read. Example: if only message is present, the mask
        // ends as 0xfffffffe, so the set bit 1 makes countUnread default to 0.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for message throws instead of using the empty BrireLiaModel
                    // default, which only applies when the key is missing.
                    message = messageAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message", "message",
                        reader)
                    mask = mask and (0x00000001.inv())
                }
                1 -> {
                    countUnread = countUnreadAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("countUnread",
                        "count_unread", reader)
                    mask = mask and (0x00000002.inv())
                }
            }
        }
        reader.endObject()
        // Both properties were present, so no defaults are needed
        return if (mask == 0xfffffffc.toInt()) {
            BrireLiaWrapper(
                message = message!!,
                countUnread = countUnread!!
            )
        } else {
            // The constructor takes the two properties, then the Int mask, then a marker passed as
            // null. It is cached in constructorRef after the first lookup.
            val localConstructor: Constructor<BrireLiaWrapper> =
                this.constructorRef ?: BrireLiaWrapper::class.java.getDeclaredConstructor(
                    BrireLiaModel::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(message, countUnread, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BrireLiaWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written under the names fromJson accepts.
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("count_unread")
        countUnreadAdapter.toJson(writer, value_.countUnread)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 38 fits the 37-character label.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("BrireLiaWrapper").append(')')
        }
    }
}
