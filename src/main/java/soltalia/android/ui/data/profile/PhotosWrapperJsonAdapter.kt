/*
 * Reads and writes PhotosWrapper, whose only key, "current_items", holds an array of photos.
 * fromJson reads the array through a List<Photo> adapter and throws if it is null. It notes in a
 * mask whether the key appeared. If it did, the list is passed straight to the constructor; if
 * not, a cached reflective constructor is used so the class default applies. toJson always writes
 * the key with the current list.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PhotosWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<PhotosWrapper>() {

  private val options: JsonReader.Options = JsonReader.Options.of("current_items")

  /**
   * The parameterized List<Photo> type makes Moshi decode each array element with the Photo
   * adapter.
   */
  private val photosListAdapter: JsonAdapter<List<Photo>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Photo::class.java), emptySet(), "photos")

  /**
   * Looked up on the first object that lacks "current_items", then reused.
   */
  @Volatile
  private var constructorRef: Constructor<PhotosWrapper>? = null

  override fun fromJson(reader: JsonReader): PhotosWrapper {
    var photos: List<Photo>? = null
    // A cleared bit means the property was read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          photos = photosListAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("photos", "current_items", reader)
          mask0 = mask0 and 1.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading "current_items" clears bit 1, so -1 becomes -2. Any other value means the key was
    // absent, and the cast below is reached only when the list was set.
    if (mask0 == -2) {
      // The property was present, so the constructor can be called directly.
      return PhotosWrapper(
          photos = photos as List<Photo>
      )
    } else {
      // A missing property falls back to the class default via the synthetic constructor.
      val localConstructor: Constructor<PhotosWrapper> = this.constructorRef ?:
          PhotosWrapper::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // photos is null on this path; the set bit in mask0 makes the constructor use the default
      // list.
      return localConstructor.newInstance(photos, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PhotosWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_items")
    photosListAdapter.toJson(writer, value.photos)
    writer.endObject()
  }

  /**
   * 35 is the length of "GeneratedJsonAdapter(PhotosWrapper)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PhotosWrapper").append(')') }
}
