/*
 * Maps Photo to and from a JSON object with six keys, each handled by an adapter obtained once
 * from Moshi in the constructor. fromJson reads keys in any order, skips unknown ones and tracks
 * the present keys in a bit mask. A full set goes to the ordinary constructor; anything less goes
 * to a reflectively found default-argument constructor cached in constructorRef. toJson writes
 * every property under its key in a fixed order and fails on a null Photo.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.architecture.network.adapter.AnyToBoolean
import soltalia.android.ui.data.profile.Decency
import soltalia.android.ui.data.profile.PhotoUrl
import soltalia.android.ui.data.profile.Status
import java.lang.reflect.Constructor

class PhotoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Photo>() {

  /**
   * selectName returns the index of the matched name in this list, and the when branches below
   * rely on it; adding a key means extending both and the mask constant.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("photo_id", "user_id", "url",
      "profile", "status", "decency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  private val photoUrlAdapter: JsonAdapter<PhotoUrl> = moshi.adapter(PhotoUrl::class.java,
      emptySet(), "photoUrl")

  /**
   * Asking with the AnyToBoolean qualifier means the profile value goes through whatever adapter
   * the Moshi instance registered for it, not the plain Boolean one.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      setOf(AnyToBoolean()), "isProfilePhoto")

  private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(),
      "status")

  private val decencyAdapter: JsonAdapter<Decency> = moshi.adapter(Decency::class.java, emptySet(),
      "decency")

  /**
   * Filled on the first partial object and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<Photo>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Photo").append(')') }

  override fun fromJson(reader: JsonReader): Photo {
    var id: String? = null
    // userId and isProfilePhoto need non-null placeholders because the cached constructor takes
    // primitive int and boolean. The reference-typed locals can stay null, since a set mask bit
    // makes the constructor use the declared default.
    var userId: Int? = 0
    var photoUrl: PhotoUrl? = null
    var isProfilePhoto: Boolean? = false
    var status: Status? = null
    var decency: Decency? = null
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
          // A JSON null for any key throws rather than using the default; only an absent key gets
          // the default.
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "photo_id", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
              reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          photoUrl = photoUrlAdapter.fromJson(reader) ?: throw unexpectedNull("photoUrl",
              "url", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          isProfilePhoto = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isProfilePhoto",
              "profile", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          status = statusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
              reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          decency = decencyAdapter.fromJson(reader) ?: throw unexpectedNull("decency", "decency",
              reader)
          mask = mask and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // Six keys present clears bits 0 to 5, leaving 0xffffffc0. A response without decency ends at
    // 0xffffffe0, so decency becomes FAMILY_SAFE while the others keep the parsed values.
    if (mask == 0xffffffc0.toInt()) {
      return Photo(
        photoId = id as String,
        userId = userId as Int,
        photoUrl = photoUrl as PhotoUrl,
        profilePhoto = isProfilePhoto as Boolean,
        status = status as Status,
        decency = decency as Decency
      )
    } else {
      // Some fields were missing: the synthetic constructor fills in their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Photo> = this.constructorRef ?: Photo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, PhotoUrl::class.java, Boolean::class.javaPrimitiveType, Status::class.java, Decency::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that distinguishes the default-argument
      // constructor.
      return localConstructor.newInstance(
        id,
        userId,
        photoUrl,
        isProfilePhoto,
        status,
        decency,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Photo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo_id")
    stringAdapter.toJson(writer, value_.photoId)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("url")
    photoUrlAdapter.toJson(writer, value_.photoUrl)
    writer.name("profile")
    booleanAdapter.toJson(writer, value_.profilePhoto)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("decency")
    decencyAdapter.toJson(writer, value_.decency)
    writer.endObject()
  }
}
