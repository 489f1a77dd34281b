/*
 * Reads and writes ProfileWrapper as a JSON object with the single key "profile". fromJson uses a
 * bit mask to record whether that key appeared, because the data class supplies a default when it
 * is missing. If the key was present it calls the normal constructor. Otherwise it finds the
 * defaults constructor by reflection and caches it in constructorRef. toJson always writes the
 * "profile" key.
 */
package com.talvilio.android.overlay.garvanix.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.ui.data.profile.Profile
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "DEPRECATION_ERROR", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
public class ProfileWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java, emptySet(),
      "profile")

  @Volatile
  private var constructorRef: Constructor<ProfileWrapper>? = null

  public override fun fromJson(reader: JsonReader): ProfileWrapper {
    var profile: Profile? = null
    // All bits start set, and a cleared bit 0 means profile was supplied: -1 and 1.inv() gives -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so profile ends up null rather than taking
          // the default.
          profile = profileAdapter.fromJson(reader)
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
    // -2 means every parameter that has a default was supplied, so no reflection is needed.
    if (mask0 == -2) {
      return ProfileWrapper(profile)
    } else {
      val localConstructorRef = this.constructorRef
      // The constructor is passed the value, the mask and a marker; because bit 0 is set, it
      // ignores the null profile and uses Profile().
      val constructor: Constructor<ProfileWrapper> = localConstructorRef ?: ProfileWrapper::class.java.getDeclaredConstructor(Profile::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructor.newInstance(
          profile,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: ProfileWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProfileWrapper").append(')') }
}
