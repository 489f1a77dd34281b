/*
 * Reads and writes PhotoCountWrapper as a JSON object with the keys "approved", "pending" and
 * "pending_for_profile", and one shared Int adapter handles all three values. fromJson matches
 * each name to its index in options and records which keys it saw by clearing bits in a mask. It
 * then builds the object in one of two ways: directly when all three keys were present, or through
 * a reflective constructor that receives the mask. That constructor is looked up on first need and
 * cached in constructorRef for later calls. toJson writes all three keys in a fixed order,
 * whatever their values.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PhotoCountWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoCountWrapper>() {

  /**
   * Each name's index here is the branch number in fromJson, so adding or reordering names changes
   * which field a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("approved",
      "pending", "pending_for_profile")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "approved")

  @Volatile
  private var constructorRef: Constructor<PhotoCountWrapper>? = null

  override fun fromJson(reader: JsonReader): PhotoCountWrapper {
    var approved = 0

    var pending = 0

    var pendingForProfile = 0

    // One bit per property; a cleared bit means the property was read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its last value wins; clearing an already-cleared bit
      // changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          approved = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("approved", "approved", reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          pending = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pending", "pending", reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          pendingForProfile = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pendingForProfile", "pending_for_profile", reader)
          mask0 = mask0 and 4.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three bits cleared gives -1 & ~1 & ~2 & ~4 = -8. If "pending_for_profile" is missing,
    // only bits 1 and 2 are cleared, so the mask stays -4 and the reflective path runs.
    if (mask0 == -8) {
      // Every property was present, so the constructor can be called directly.
      return PhotoCountWrapper(
          approved = approved,
          pending = pending,
          pendingForProfile = pendingForProfile
      )
    } else {
      // Missing properties fall back to the class defaults via the synthetic constructor.
      val localConstructor: Constructor<PhotoCountWrapper> = this.constructorRef ?:
          PhotoCountWrapper::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask's still-set bits mark the arguments the constructor should replace with defaults,
      // and the trailing null fills the marker parameter.
      return localConstructor.newInstance(approved, pending, pendingForProfile, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PhotoCountWrapper?) {
    if (value == null) {
      // Null cannot be written here, so callers that need it must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("approved")
    intAdapter.toJson(writer, value.approved)
    writer.name("pending")
    intAdapter.toJson(writer, value.pending)
    writer.name("pending_for_profile")
    intAdapter.toJson(writer, value.pendingForProfile)
    writer.endObject()
  }

  /**
   * 39 is the exact length of "GeneratedJsonAdapter(PhotoCountWrapper)": 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PhotoCountWrapper").append(')') }
}
