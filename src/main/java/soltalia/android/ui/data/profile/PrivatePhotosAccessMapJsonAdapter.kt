/*
 * Converts PrivatePhotosAccessMap to and from a JSON object with five boolean keys. fromJson
 * clears one mask bit for each key it reads. If all five were seen it calls the primary
 * constructor; otherwise a reflective constructor, looked up once and kept in constructorRef,
 * applies the class defaults to the rest. toJson always writes all five keys in a fixed order.
 */
package soltalia.android.ui.data.profile

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class PrivatePhotosAccessMapJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<PrivatePhotosAccessMap>() {
    /**
     * The order of these keys fixes the indices 0 to 4 that the when branches in fromJson rely on,
     * so both must change together.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("block_access", "private_photos_unlocked", "private_photos_requested", "share_my_private_photos", "request_private_photos")

    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "block")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others. A race between
     * threads at most repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PrivatePhotosAccessMap>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PrivatePhotosAccessMap").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PrivatePhotosAccessMap {
        var block: Boolean? = false
        var unlocked: Boolean? = false
        var requested: Boolean? = false
        // This false is only a placeholder. If share_my_private_photos is absent, its mask bit
        // stays set and the reflective constructor uses the class default of true instead.
        var share: Boolean? = false
        var request: Boolean? = false
        reader.beginObject()
        // Each property read clears its bit; a fully cleared mask means no default values are needed.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a key that is present throws here rather than falling back to
                // the default.
                0 -> { block = booleanAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("block", "block_access", reader); mask = mask and 0x0000_0001.inv() }
                1 -> { unlocked = booleanAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("unlocked", "private_photos_unlocked", reader); mask = mask and 0x0000_0002.inv() }
                2 -> { requested = booleanAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("requested", "private_photos_requested", reader); mask = mask and 0x0000_0004.inv() }
                3 -> { share = booleanAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("share", "share_my_private_photos", reader); mask = mask and 0x0000_0008.inv() }
                4 -> { request = booleanAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("request", "request_private_photos", reader); mask = mask and 0x0000_0010.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // 0xFFFF_FFE0 is -1 with its low five bits cleared, meaning every key appeared. If only
        // block_access and share_my_private_photos appear, the mask ends as 0xFFFF_FFF6, so the
        // else branch runs and unlocked, requested and request take their defaults.
        return if (mask == 0xFFFF_FFE0.toInt()) {
            PrivatePhotosAccessMap(block as Boolean, unlocked as Boolean, requested as Boolean, share as Boolean, request as Boolean)
        } else {
            val constructor = constructorRef ?: PrivatePhotosAccessMap::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask marks which arguments the constructor replaces with defaults, and the
            // trailing null fills the marker parameter.
            constructor.newInstance(block, unlocked, requested, share, request, mask, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: PrivatePhotosAccessMap?) {
        if (value == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("block_access")
        booleanAdapter.toJson(writer, value.block)
        writer.name("private_photos_unlocked")
        booleanAdapter.toJson(writer, value.unlocked)
        writer.name("private_photos_requested")
        booleanAdapter.toJson(writer, value.requested)
        writer.name("share_my_private_photos")
        booleanAdapter.toJson(writer, value.share)
        writer.name("request_private_photos")
        booleanAdapter.toJson(writer, value.request)
        writer.endObject()
    }
}
