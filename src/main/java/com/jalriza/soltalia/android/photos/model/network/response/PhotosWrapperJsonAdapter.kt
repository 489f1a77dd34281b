/*
 * Reads and writes PhotosWrapper as a JSON object whose only key, "current_items", holds a list of
 * Photo. The list adapter comes from the supplied Moshi for a List<Photo> parameterized type.
 * fromJson skips unknown keys and clears bit 0 of a mask when the key is read. With the key
 * present it calls the plain constructor. Without it, it uses a reflective constructor so the
 * emptyList() default applies.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PhotosWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhotosWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_items")

  private val listOfPhotoAdapter: JsonAdapter<List<Photo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Photo::class.java), emptySet(),
      "photos")

  @Volatile
  private var constructorRef: Constructor<PhotosWrapper>? = null

  override fun fromJson(reader: JsonReader): PhotosWrapper = reader.run {
    var photos: List<Photo>? = null
    // Bit 0 stays set while "current_items" has not been read, so the default value is used
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // Unlike in PhotoWrapperJsonAdapter, a JSON null is not rejected; whatever the list
          // adapter returns is stored and counts as present, so the emptyList() default is not
          // used.
          photos = listOfPhotoAdapter.fromJson(this)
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
      PhotosWrapper(photos)
    } else {
      // This constructor is looked up once and kept in constructorRef for later calls.
      val localConstructor: Constructor<PhotosWrapper> = constructorRef ?:
          PhotosWrapper::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      val result: PhotosWrapper = localConstructor.newInstance(
      photos,
      
      mask0,
      null)
      result
    }
  }

  override fun toJson(writer: JsonWriter, value: PhotosWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_items")
    listOfPhotoAdapter.toJson(writer, value.photos)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PhotosWrapper").append(')')
    }
}
