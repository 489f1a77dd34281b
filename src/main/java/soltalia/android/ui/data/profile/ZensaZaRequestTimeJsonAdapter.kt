/*
 * Converts ZensaZaRequestTime to and from a JSON object with the keys user_id, timestamp and
 * time_ago. fromJson records the keys it sees in a bitmask. It uses the primary constructor only
 * when all three were present; otherwise it uses a cached reflective constructor that applies
 * defaults. toJson always writes all three keys.
 */
package soltalia.android.ui.data.profile

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ZensaZaRequestTimeJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<ZensaZaRequestTime>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("user_id", "timestamp", "time_ago")

    /**
     * Despite its name, this Int adapter also reads and writes timestamp.
     */
    private val userIdAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "userId")

    private val timeAgoAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "timeAgo")

    @Volatile
    private var constructorRef: Constructor<ZensaZaRequestTime>? = null

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("ZensaZaRequestTime").append(')')
        }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ZensaZaRequestTime {
        // These starting values are placeholders. A missing key leaves its mask bit set, and its
        // value then comes from the default declared by ZensaZaRequestTime.
        var userId: Int? = 0
        var timestamp: Int? = 0
        var timeAgo: String? = null
        reader.beginObject()
        // Each property read clears its bit; a fully cleared mask means no default values are needed.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws rather than falling back to a
                // default.
                0 -> { userId = userIdAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("userId", "user_id", reader); mask = mask and 0x0000_0001.inv() }
                1 -> { timestamp = userIdAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("timestamp", "timestamp", reader); mask = mask and 0x0000_0002.inv() }
                2 -> { timeAgo = timeAgoAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("timeAgo", "time_ago", reader); mask = mask and 0x0000_0004.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // 0xFFFF_FFF8 means the low three bits are cleared. If time_ago is missing, the mask ends
        // as 0xFFFF_FFFC, and the else branch supplies the default for timeAgo.
        return if (mask == 0xFFFF_FFF8.toInt()) {
            ZensaZaRequestTime(userId as Int, timestamp as Int, timeAgo as String)
        } else {
            // The constructor is looked up on first need and cached in constructorRef. Its final
            // two parameters are the mask and a marker passed as null.
            val constructor = constructorRef ?: ZensaZaRequestTime::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            constructor.newInstance(userId, timestamp, timeAgo, mask, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ZensaZaRequestTime?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("timestamp")
        userIdAdapter.toJson(writer, value.timestamp)
        writer.name("time_ago")
        timeAgoAdapter.toJson(writer, value.timeAgo)
        writer.endObject()
    }
}
