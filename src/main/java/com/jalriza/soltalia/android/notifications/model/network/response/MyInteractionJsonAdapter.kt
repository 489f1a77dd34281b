/*
 * Converts MyInteraction objects to and from JSON objects with Moshi. Child adapters are grouped
 * by type and reused across properties, so the three Int properties share one adapter and the
 * three non-null String properties share another. fromJson clears one bit of mask0 for each known
 * key it reads. When the object ends, it builds the instance through the primary constructor if
 * all ten keys appeared, and otherwise through a cached synthetic defaults constructor.
 */
package com.jalriza.soltalia.android.notifications.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.ui.data.profile.Gender
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

public class MyInteractionJsonAdapter(moshi: Moshi) : JsonAdapter<MyInteraction>() {
  /**
   * Index order here must match the when branches in fromJson: user_id is 0, up to is_new_visit at
   * 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "username",
      "profile_photo", "full_location", "gender", "age", "user_partner_age", "time_ago",
      "is_new", "is_new_visit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * Only profilePhoto uses this adapter, so it is the one property where an explicit JSON null is
   * stored rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "profilePhoto")

  /**
   * A null gender value throws in fromJson; an absent gender key leaves the COUPLE default.
   */
  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isNew")

  @Volatile
  private var constructorRef: Constructor<MyInteraction>? = null

  /**
   * Throws on a null object; otherwise writes the ten keys in options order.
   */
  public override fun toJson(writer: JsonWriter, value: MyInteraction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("profile_photo")
    nullableStringAdapter.toJson(writer, value.profilePhoto)
    writer.name("full_location")
    stringAdapter.toJson(writer, value.fullLocation)
    writer.name("gender")
    genderAdapter.toJson(writer, value.gender)
    writer.name("age")
    intAdapter.toJson(writer, value.age)
    writer.name("user_partner_age")
    intAdapter.toJson(writer, value.partnerAge)
    writer.name("time_ago")
    stringAdapter.toJson(writer, value.timeAgo)
    writer.name("is_new")
    booleanAdapter.toJson(writer, value.isNew)
    writer.name("is_new_visit")
    booleanAdapter.toJson(writer, value.isNewVisit)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): MyInteraction {
    var userId: Int? = 0
    var username: String? = null
    var profilePhoto: String? = null
    var fullLocation: String? = null
    var gender: Gender? = null
    var age: Int? = 0
    var partnerAge: Int? = 0
    var timeAgo: String? = null
    var isNew: Boolean? = false
    var isNewVisit: Boolean? = false
    // Bits 0x1 through 0x200 stand for the ten keys in options order; a bit still set means that
    // key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userId",
              "user_id", reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          username = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("username",
              "username", reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          profilePhoto = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          fullLocation = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
              "fullLocation", "full_location", reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          gender = genderAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("gender",
              "gender", reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          // Like user_id and user_partner_age, age reuses intAdapter; a JSON null throws, while an
          // absent key gives the default of 18.
          age = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("age", "age",
              reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          partnerAge = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
              "partnerAge", "user_partner_age", reader)
          mask0 = mask0 and 0x40.inv()
        }

        7 -> {
          timeAgo = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("timeAgo",
              "time_ago", reader)
          mask0 = mask0 and 0x80.inv()
        }

        8 -> {
          isNew = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isNew",
              "is_new", reader)
          mask0 = mask0 and 0x100.inv()
        }

        9 -> {
          isNewVisit = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
              "isNewVisit", "is_new_visit", reader)
          mask0 = mask0 and 0x200.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every field was read, so the primary constructor is used directly
    if (mask0 == -1024) {
      return MyInteraction(userId as Int, username as String, profilePhoto,
          fullLocation as String, gender as Gender, age as Int, partnerAge as Int,
          timeAgo as String, isNew as Boolean, isNewVisit as Boolean)
    }

    // Parameter types mirror the ten properties in declaration order, followed by the Int mask and
    // the marker; a mismatch makes getDeclaredConstructor throw NoSuchMethodException.
    val localConstructor: Constructor<MyInteraction> = constructorRef ?:
        MyInteraction::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, Gender::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Example: a body with only user_id and username leaves mask0 = -1 and not 3 = -4. The other
    // eight parameters then get their defaults, such as gender COUPLE and age 18, and their local
    // placeholder values (null, 0, false) are ignored.
    return localConstructor.newInstance(userId, username, profilePhoto, fullLocation, gender, age,
        partnerAge, timeAgo, isNew, isNewVisit, mask0, null)
  }

  /**
   * 35 is the exact length of GeneratedJsonAdapter(MyInteraction): 21 + 13 + 1 characters.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MyInteraction").append(')') }
}
