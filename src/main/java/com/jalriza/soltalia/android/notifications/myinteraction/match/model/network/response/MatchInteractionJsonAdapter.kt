/*
 * Converts MatchInteraction to and from JSON with Moshi. fromJson reads the object's keys in any
 * order into nullable locals, matching names through the options table. It then builds the object,
 * using the data class's own defaults for keys that never appeared. An explicit JSON null on any
 * key except profile_photo throws, but a missing key does not. toJson writes all ten keys in a
 * fixed order with the same per-type adapters, so a value that is read and written again keeps its
 * key names.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.match.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.ui.data.profile.Gender

public class MatchInteractionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchInteraction>() {
  /**
   * The key order here sets the indexes that selectName returns, so the when branches in fromJson
   * must stay in step with it: user_id is 0 and is_new_visit is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "username",
      "profile_photo", "full_location", "gender", "age", "user_partner_age", "time_ago", "is_new",
      "is_new_visit")

  /**
   * One Int adapter serves userId, age and partnerAge. The field name passed here names only the
   * first field that uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "username")

  /**
   * This adapter is kept apart from stringAdapter because it accepts null, which lets
   * profile_photo be null without an error.
   */
  private val profilePhotoAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "profilePhoto")

  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter<Gender>(Gender::class.java,
      emptySet(), "gender")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isNew")

  override fun fromJson(reader: JsonReader): MatchInteraction {
    // The locals start at null so that, after the loop, a null means the key was absent and the
    // default below is used.
    var userId1: Int? = null
    var username1: String? = null
    var profilePhoto: String? = null
    var fullLocation: String? = null
    var gender1: Gender? = null
    var age1: Int? = null
    var partnerAge: Int? = null
    var timeAgo: String? = null
    var isNew1: Boolean? = null
    var isNewVisit: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId1 = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userId",
            "user_id", reader)
        1 -> username1 = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("username",
            "username", reader)
        2 -> profilePhoto = profilePhotoAdapter.fromJson(reader)
        3 -> fullLocation = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("fullLocation",
            "full_location", reader)
        4 -> gender1 = genderAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("gender",
            "gender", reader)
        5 -> age1 = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("age", "age", reader)
        6 -> partnerAge = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("partnerAge",
            "user_partner_age", reader)
        7 -> timeAgo = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("timeAgo",
            "time_ago", reader)
        8 -> isNew1 = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isNew",
            "is_new", reader)
        9 -> isNewVisit = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isNewVisit",
            "is_new_visit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"user_id": 7} gives userId 7, age 18, gender COUPLE, empty strings and false
    // flags, while {"age": null} throws before reaching this point.
    return MatchInteraction(
        userId = userId1 ?: 0,
        username = username1 ?: "",
        profilePhoto = profilePhoto,
        fullLocation = fullLocation ?: "",
        gender = gender1 ?: Gender.COUPLE,
        age = age1 ?: 18,
        partnerAge = partnerAge ?: 18,
        timeAgo = timeAgo ?: "",
        isNew = isNew1 ?: false,
        isNewVisit = isNewVisit ?: false
    )
  }

  override fun toJson(writer: JsonWriter, value: MatchInteraction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)

    writer.name("username")
    stringAdapter.toJson(writer, value.username)

    writer.name("profile_photo")
    profilePhotoAdapter.toJson(writer, value.profilePhoto)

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

  /**
   * The capacity 38 is the length of the text that is built: 21 + 16 + 1 characters.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MatchInteraction").append(')') }
}
