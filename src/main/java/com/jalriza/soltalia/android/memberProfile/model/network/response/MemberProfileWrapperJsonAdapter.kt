/*
 * Reads and writes MemberProfileWrapper, whose four constructor parameters all have Kotlin default
 * values. While reading, a bit mask records which keys were present, so absent keys get the class
 * defaults rather than null. When every key appears, the public constructor is called directly.
 * Otherwise the constructor that takes an extra mask and marker is looked up by reflection,
 * cached, and given the mask.
 */
package com.jalriza.soltalia.android.memberProfile.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.ui.data.profile.Profile
import java.lang.reflect.Constructor

class MemberProfileWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberProfileWrapper>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("profile", "previous_profile", "next_profile", "profile_blocked")

  /**
   * This one adapter serves all three Profile keys.
   */
  private val profileAdapter: JsonAdapter<Profile?> = moshi.adapter(Profile::class.java, emptySet(),
      "profile")

  private val blockedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "blocked")

  @Volatile
  private var constructorRef: Constructor<MemberProfileWrapper>? = null

  override fun fromJson(reader: JsonReader): MemberProfileWrapper {
    var profile: Profile? = null
    var previousProfile: Profile? = null
    var nextProfile: Profile? = null
    var blocked: Boolean? = null
    // All bits start set; bit n is cleared when the key at options index n is read, whether its
    // value is null or not.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = profileAdapter.fromJson(reader)
          // Because bit 0 is cleared, an explicit "profile": null stays null instead of becoming
          // the default Profile().
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          previousProfile = profileAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          nextProfile = profileAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          blocked = blockedAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four properties present: no defaults needed.
    return if (mask0 == -16) {
      // For example, if only "profile" is present, mask0 is -2, not -16, so the else branch runs
      // with bits 1 to 3 still set.
      MemberProfileWrapper(
        profile = profile,
          prev = previousProfile,
          next = nextProfile,
          blocked = blocked
      )
    } else {
      // The parameter types must be the four property types followed by the int mask and
      // DEFAULT_CONSTRUCTOR_MARKER; any change to the class's parameters must be matched here.
      val localConstructor: Constructor<MemberProfileWrapper> = this.constructorRef ?:
          MemberProfileWrapper::class.java.getDeclaredConstructor(
          Profile::class.java,Profile::class.java,Profile::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Set low bits mark the arguments to replace with defaults: with mask -2, prev, next and
      // blocked get their defaults, while profile keeps the parsed value.
      localConstructor.newInstance(
        profile,
          previousProfile,
        nextProfile,
          blocked,
          mask0,
          null
      )
    }
  }

  /**
   * All four keys are written every time, null values included.
   */
  override fun toJson(writer: JsonWriter, value_: MemberProfileWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.name("previous_profile")
    profileAdapter.toJson(writer, value_.prev)
    writer.name("next_profile")
    profileAdapter.toJson(writer, value_.next)
    writer.name("profile_blocked")
    blockedAdapter.toJson(writer, value_.blocked)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MemberProfileWrapper").append(')')
    }
}
