/*
 * Reads and writes Photo as a JSON object with the keys "private", "url" and "status". "private"
 * and "url" are required. A null value for either fails at once with unexpectedNull, and a missing
 * key fails after the whole object is read, with missingProperty. "status" is optional: if it is
 * absent or decodes to null, the status is null. Each value goes through its own adapter obtained
 * from the Moshi instance.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.architecture.network.adapter.AnyToBoolean

class PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<Photo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("private", "url", "status")

  /**
   * The AnyToBoolean qualifier makes Moshi supply whichever adapter is registered for that
   * annotation, so "private" is not decoded as a plain JSON boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java, setOf(AnyToBoolean()),
      "isPrivate")

  private val photoUrlAdapter: JsonAdapter<PhotoUrl> = moshi.adapter(PhotoUrl::class.java,
      emptySet(), "photoUrl")

  private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): Photo {
    var isPrivate: Boolean? = null
    var photoUrl: PhotoUrl? = null
    var status: Status? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isPrivate = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isPrivate", "private", reader)

        1 -> photoUrl = photoUrlAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("photoUrl", "url", reader)

        // No null check here, so both a null value and an absent key leave status null.
        2 -> status = statusAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject, so the order of keys in the input does not
    // matter.
    return Photo(
        isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "private", reader),
        photoUrl = photoUrl ?: throw Util.missingProperty("photoUrl", "url", reader),
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value: Photo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("private")
    booleanAdapter.toJson(writer, value.isPrivate)
    writer.name("url")
    photoUrlAdapter.toJson(writer, value.photoUrl)
    writer.name("status")
    // status is always written, even when it is null.
    statusAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Photo").append(')') }
}
