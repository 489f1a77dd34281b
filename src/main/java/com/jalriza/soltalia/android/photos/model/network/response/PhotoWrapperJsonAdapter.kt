/*
 * Converts PhotoWrapper to and from a JSON object with one key, "photo", whose value goes through
 * a Photo adapter taken from the supplied Moshi. fromJson skips unknown keys and clears bit 0 of a
 * mask once "photo" is read. If the key was read, the plain constructor is called. Otherwise a
 * reflective constructor that takes the mask is looked up once, kept in constructorRef, and lets
 * the Photo() default apply. toJson writes the photo back under the same key.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PhotoWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhotoWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photo")

  private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(),
      "photo")

  @Volatile
  private var constructorRef: Constructor<PhotoWrapper>? = null

  override fun fromJson(reader: JsonReader): PhotoWrapper = reader.run {
    var photo: Photo? = null
    // Bit 0 stays set while "photo" has not been read, so the default value is used
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here instead of falling back to the default.
          photo = photoAdapter.fromJson(this) ?: throw JsonUtil.unexpectedNull("photo", "photo", this)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      PhotoWrapper(photo as Photo)
    } else {
      val localConstructor: Constructor<PhotoWrapper> = constructorRef ?:
          PhotoWrapper::class.java.getDeclaredConstructor(Photo::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Here photo is still null, and the set bit 0 tells the constructor to use Photo() instead.
      val result: PhotoWrapper = localConstructor.newInstance(
      photo,
      
      mask0,
      null)
      result
    }
  }

  override fun toJson(writer: JsonWriter, value: PhotoWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo")
    photoAdapter.toJson(writer, value.photo)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PhotoWrapper").append(')')
    }
}
