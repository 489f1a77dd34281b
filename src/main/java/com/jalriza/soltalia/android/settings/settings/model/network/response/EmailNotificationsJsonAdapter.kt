/*
 * Reads and writes EmailNotifications as a JSON object with six upper-case keys. fromJson matches
 * each key against options and reads its value through one shared qualified Boolean adapter. It
 * also records in a bit mask which keys it saw. Once the object ends, the mask decides between the
 * plain constructor and a reflective one that lets absent properties take their defaults. toJson
 * writes all six keys in the same order as options.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.architecture.network.adapter.IntAsBoolean
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class EmailNotificationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailNotifications>() {

    /**
     * The position of each name in this list is the number selectName returns in fromJson.
     * Reordering the list without reordering the when branches would send values to the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RECEIVE_ALL_EMAILS",
        "RECEIVE_FUCK_REQUEST_ACCEPTED", "RECEIVE_NEW_MESSAGE", "RECEIVE_PROFILE_FAVORITE",
        "RECEIVE_PHOTO_REQUESTED", "RECEIVE_PHOTO_ACCEPTED")

    /**
     * This one adapter serves all six properties. Moshi picks it by the IntAsBoolean qualifier, so
     * whatever encoding that adapter reads and writes applies to every flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        setOf(IntAsBoolean()), "receiveAllEmails")

    @Volatile
    private var constructorRef: Constructor<EmailNotifications>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EmailNotifications)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): EmailNotifications {
        var receiveAllEmails: Boolean = false
        var receiveMatch: Boolean = false
        var receiveMessage: Boolean = false
        var receiveFavorite: Boolean = false
        var receivePhotoRequest: Boolean = false
        var receivePhotoShared: Boolean = false
        // Starts with all 32 bits set. Each key that is read clears its own bit, from bit 0 for
        // the first name in options up to bit 5 for the sixth. Any bit still set marks a property
        // that was never read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options. Its name and value are skipped, so
            // unknown fields do not stop the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a flag throws instead of falling back to the default,
                    // because the property is a non-null Boolean.
                    receiveAllEmails = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("receiveAllEmails", "RECEIVE_ALL_EMAILS", reader)

                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    receiveMatch = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("receiveMatch", "RECEIVE_FUCK_REQUEST_ACCEPTED", reader)

                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    receiveMessage = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("receiveMessage", "RECEIVE_NEW_MESSAGE", reader)

                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    receiveFavorite = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("receiveFavorite", "RECEIVE_PROFILE_FAVORITE", reader)

                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    receivePhotoRequest = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("receivePhotoRequest", "RECEIVE_PHOTO_REQUESTED",
                                    reader)

                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    receivePhotoShared = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("receivePhotoShared", "RECEIVE_PHOTO_ACCEPTED", reader)

                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with the low six bits cleared, so this test passes only when all six
        // keys were read. Example: an object holding only RECEIVE_NEW_MESSAGE leaves mask0 at
        // 0xFFFFFFFB. That takes the else branch, where the five bits still set make those
        // parameters take their default of false.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            EmailNotifications(
                receiveAllEmails = receiveAllEmails,
                receiveMatch = receiveMatch,
                receiveMessage = receiveMessage,
                receiveFavorite = receiveFavorite,
                receivePhotoRequest = receivePhotoRequest,
                receivePhotoShared = receivePhotoShared
            )
        } else {
            // The constructor looked up here takes the six values, then the int mask saying which
            // of them to replace with defaults, then a marker argument passed as null. For any bit
            // that is set, the value passed in is ignored.
            val localConstructor: Constructor<EmailNotifications> = this.constructorRef ?:
                    EmailNotifications::class.java.getDeclaredConstructor(Boolean::class.java,
                    Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    Boolean::class.java, Boolean::class.java, Int::class.java,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                receiveAllEmails,
                receiveMatch,
                receiveMessage,
                receiveFavorite,
                receivePhotoRequest,
                receivePhotoShared,
                mask0,
                null
            )
        }
    }

    /**
     * Writing null throws, so callers that may hold null must wrap this adapter with nullSafe.
     * Every flag is written, even when it is false.
     */
    override fun toJson(writer: JsonWriter, value: EmailNotifications?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("RECEIVE_ALL_EMAILS")
        booleanAdapter.toJson(writer, value.receiveAllEmails)
        writer.name("RECEIVE_FUCK_REQUEST_ACCEPTED")
        booleanAdapter.toJson(writer, value.receiveMatch)
        writer.name("RECEIVE_NEW_MESSAGE")
        booleanAdapter.toJson(writer, value.receiveMessage)
        writer.name("RECEIVE_PROFILE_FAVORITE")
        booleanAdapter.toJson(writer, value.receiveFavorite)
        writer.name("RECEIVE_PHOTO_REQUESTED")
        booleanAdapter.toJson(writer, value.receivePhotoRequest)
        writer.name("RECEIVE_PHOTO_ACCEPTED")
        booleanAdapter.toJson(writer, value.receivePhotoShared)
        writer.endObject()
    }

    /**
     * @see soltalia.android.architecture.network.adapter.IntAsBoolean
     */
    private class IntAsBooleanAnnotation {
        fun annotationType(): Class<out Annotation> = IntAsBoolean::class.java

        override fun equals(other: Any?): Boolean {
            if (other !is IntAsBoolean) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = 0

        override fun toString(): String =
                "@soltalia.android.architecture.network.adapter.IntAsBoolean()"
    }
}
