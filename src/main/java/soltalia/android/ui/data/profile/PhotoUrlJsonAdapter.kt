/*
 * Reads and writes PhotoUrl as a JSON object with five string keys, "ORIGINAL" through
 * "THUMBNAIL", and one string adapter serves all of them. fromJson fills a local variable for each
 * key it finds, throws if a value is null, and clears that key's bit in a mask. Once the object
 * ends, the mask decides the path. When all five keys were seen, the plain constructor is called.
 * Otherwise a reflective constructor is called, found once and cached in constructorRef, which
 * takes the five values, the mask and a marker. toJson always writes all five keys in the order of
 * options.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PhotoUrlJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoUrl>() {

  /**
   * Index order matters: index 0 sets bit 1, index 1 bit 2, and so on up to index 4 with bit 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ORIGINAL",
      "PROFILE_SQUARE_500", "PROFILE_NORMAL", "SPEED_MATCH_MOBILE", "THUMBNAIL")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageOriginal")

  /**
   * The cache is shared by every fromJson call on this adapter and is filled only when a key is
   * missing.
   */
  @Volatile
  private var constructorRef: Constructor<PhotoUrl>? = null

  override fun fromJson(reader: JsonReader): PhotoUrl {
    var imageOriginal: String? = null
    var imageSquare500: String? = null
    var imageNormal: String? = null
    var imageTaldeLia: String? = null
    // Each variable is still null if its key never appears; the mask, not the null, tells the
    // constructor to use the default.
    var imageThumbnail: String? = null
    // One bit per property; a cleared bit means the property was read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageOriginal = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imageOriginal", "ORIGINAL", reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          imageSquare500 = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imageSquare500", "PROFILE_SQUARE_500", reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          imageNormal = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imageNormal", "PROFILE_NORMAL", reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          imageTaldeLia = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imageTaldeLia", "SPEED_MATCH_MOBILE", reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          imageThumbnail = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imageThumbnail", "THUMBNAIL", reader)
          // 0x10 is 16, the fifth bit, which belongs to "THUMBNAIL".
          mask0 = mask0 and 0x10.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1, 2, 4, 8 and 16 from -1 gives -32. That happens only when every branch ran,
    // so the casts below never see null. Without "THUMBNAIL" the mask is -16, and the reflective
    // path runs instead.
    if (mask0 == -32) {
      // Every property was present, so the constructor can be called directly.
      return PhotoUrl(
          imageOriginal = imageOriginal as String,
          imageSquare500 = imageSquare500 as String,
          imageNormal = imageNormal as String,
          imageTaldeLia = imageTaldeLia as String,
          imageThumbnail = imageThumbnail as String
      )
    } else {
      // Missing properties fall back to the class defaults via the synthetic constructor.
      val localConstructor: Constructor<PhotoUrl> = this.constructorRef ?:
          PhotoUrl::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Missing values are passed as null, and the set bits in mask0 make the constructor use the
      // defaults for them.
      return localConstructor.newInstance(imageOriginal, imageSquare500, imageNormal,
          imageTaldeLia, imageThumbnail, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PhotoUrl?) {
    if (value == null) {
      // Null cannot be written directly; the nullSafe wrapper is needed for that.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ORIGINAL")
    stringAdapter.toJson(writer, value.imageOriginal)
    writer.name("PROFILE_SQUARE_500")
    stringAdapter.toJson(writer, value.imageSquare500)
    writer.name("PROFILE_NORMAL")
    stringAdapter.toJson(writer, value.imageNormal)
    writer.name("SPEED_MATCH_MOBILE")
    stringAdapter.toJson(writer, value.imageTaldeLia)
    writer.name("THUMBNAIL")
    stringAdapter.toJson(writer, value.imageThumbnail)
    writer.endObject()
  }

  /**
   * 30 is the length of "GeneratedJsonAdapter(PhotoUrl)".
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PhotoUrl").append(')') }
}
