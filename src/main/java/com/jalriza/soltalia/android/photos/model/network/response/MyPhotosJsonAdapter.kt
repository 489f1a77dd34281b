/*
 * Reads and writes MyPhotos as a JSON object with public and private photo groups, passing each
 * group to the PhotosWrapper adapter from Moshi. fromJson records in a bit mask which of the two
 * keys appeared and picks the plain or the default-filling constructor from it. toJson writes both
 * keys.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MyPhotosJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyPhotos>() {

  /**
   * Indexes 0 and 1 here select the when branches for the public and private groups.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("public_photos",
      "private_photos")

  private val photosWrapperAdapter: JsonAdapter<PhotosWrapper> = moshi.adapter(PhotosWrapper::class.java, emptySet(),
      "publicPhotos")

  @Volatile
  private var constructorRef: Constructor<MyPhotos>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MyPhotos").append(')') }

  override fun fromJson(reader: JsonReader): MyPhotos {
    // These nulls are only placeholders: a missing key keeps its mask bit set, so the
    // default-argument constructor substitutes PhotosWrapper() instead.
    var publicPhotos: PhotosWrapper? = null
    var privatePhotos: PhotosWrapper? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails with an exception naming the property and key, rather than
          // falling back to the default.
          publicPhotos = photosWrapperAdapter.fromJson(reader) ?: throw unexpectedNull("publicPhotos",
              "public_photos", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          privatePhotos = photosWrapperAdapter.fromJson(reader) ?: throw unexpectedNull("privatePhotos",
              "private_photos", reader)
          mask = mask and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // Both keys present clears bits 0 and 1, giving 0xfffffffc; if only public_photos arrives, the
    // mask is 0xfffffffe.
    if (mask == 0xfffffffc.toInt()) {
      return MyPhotos(
        publicPhotos = publicPhotos as PhotosWrapper,
        privatePhotos = privatePhotos as PhotosWrapper
      )
    } else {
      // Some fields were missing: the synthetic constructor fills in their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MyPhotos> = this.constructorRef ?: MyPhotos::class.java.getDeclaredConstructor(PhotosWrapper::class.java, PhotosWrapper::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        publicPhotos,
        privatePhotos,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MyPhotos?) {
    // toJson refuses a null MyPhotos; callers needing null output must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("public_photos")
    photosWrapperAdapter.toJson(writer, value_.publicPhotos)
    writer.name("private_photos")
    photosWrapperAdapter.toJson(writer, value_.privatePhotos)
    writer.endObject()
  }
}
