/*
 * Reads and writes ProfilePhoto as a JSON object with keys url, decency and status. fromJson
 * requires url and throws when it is absent or null. decency and status are tracked in a bitmask,
 * so missing ones take their null defaults through the reflective defaults constructor kept in
 * constructorRef. toJson writes all three keys in a fixed order.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ProfilePhotoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfilePhoto>() {

    private val options = JsonReader.Options.of(
        "url",
        "decency",
        "status"
    )

    private val photoUrlAdapter =
        moshi.adapter<PhotoUrl>(PhotoUrl::class.java, emptySet(), "photoUrl")
    private val decencyAdapter =
        moshi.adapter<Decency?>(Decency::class.java, emptySet(), "decency")
    private val statusAdapter =
        moshi.adapter<Status?>(Status::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<ProfilePhoto>? = null

    /**
     * 34 is the length of GeneratedJsonAdapter(ProfilePhoto): 20 + 1 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ProfilePhoto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ProfilePhoto {
        var mask = -1
        var _photoUrl: PhotoUrl? = null
        var _decency: Decency? = null
        var _status: Status? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                // No mask bit is cleared for url because photoUrl has no default. Its presence is
                // checked after the loop instead, and an explicit null throws unexpectedNull here.
                0 -> {
                    // photoUrl
                    _photoUrl = photoUrlAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "photoUrl",
                            "url",
                            reader
                        )
                }
                1 -> {
                    // decency
                    _decency = decencyAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // status
                    _status = statusAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF9 has bit 0 set and bits 1 and 2 cleared, the state when decency and status
        // were both read. Example: url and status alone give 0xFFFFFFFB, so the reflective path
        // runs and decency defaults to null.
        if (mask == 0xFFFFFFF9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProfilePhoto(_photoUrl ?: throw JsonUtil.missingProperty("photoUrl", "url", reader), _decency, _status)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = constructorRef
                ?: ProfilePhoto::class.java.getDeclaredConstructor(
                    PhotoUrl::class.java,
                    Decency::class.java,
                    Status::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Bit 0 stays set in this mask, but photoUrl has no default, so only bits 1 and 2
            // choose defaults; a missing url throws missingProperty before the call.
            return constructor.newInstance(_photoUrl ?: throw JsonUtil.missingProperty("photoUrl", "url", reader), _decency, _status, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProfilePhoto?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // A null decency or status is passed to its adapter rather than skipped.
        writer.beginObject()
        writer.name("url")
        photoUrlAdapter.toJson(writer, value_.photoUrl)
        writer.name("decency")
        decencyAdapter.toJson(writer, value_.decency)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
