/*
 * Converts one notification JSON object to and from NotificationItem. fromJson accepts keys in any
 * order and matches each by its position in options. It parses each value with a delegate adapter
 * and clears one bit of mask0 for each key it reads. The final mask decides between the plain
 * constructor and a defaults-aware constructor, which is found by reflection once and cached in
 * constructorRef. toJson writes the same eleven keys back in a fixed order.
 */
package com.jalriza.soltalia.android.notifications.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import soltalia.android.ui.data.profile.NotificationGender
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class NotificationItemJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationItem>() {

  /**
   * A name's position here is the index selectName returns and also the mask bit that branch
   * clears, so "id" is branch 0 and bit 0 and "related_ids" is branch 10 and bit 10; reordering
   * the names shifts both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id",
      "related_user_id",
      "username", "profile_photo", "notification_type", "status", "time_ago", "gender",
      "count_unread", "related_ids")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val userIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "userId")

  private val notificationTypeAdapter: JsonAdapter<NotificationType> =
      moshi.adapter(NotificationType::class.java, emptySet(), "notificationType")

  private val statusAdapter: JsonAdapter<NotificationStatus> =
      moshi.adapter(NotificationStatus::class.java, emptySet(), "status")

  private val genderAdapter: JsonAdapter<NotificationGender> =
      moshi.adapter(NotificationGender::class.java, emptySet(), "gender")

  private val countUnreadAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "countUnread")

  private val relatedIdsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "relatedIds")

  @Volatile
  private var constructorRef: Constructor<NotificationItem>? = null

  override fun fromJson(reader: JsonReader): NotificationItem {
    var localConstructor = constructorRef
    var id: String? = null
    // A value left here for an absent key matters only while its mask bit stays set, and then the
    // constructor uses the parameter's declared default instead, if it has one.
    var userId: Int? = 0
    var relatedUserId: Int? = 0
    var username: String? = null
    var photo: String? = null
    var notificationType: NotificationType? = null
    var status: NotificationStatus? = null
    var timeAgo: String? = null
    var gender: NotificationGender? = null
    var countUnread: String? = null
    var relatedIds: List<String>? = null
    // All bits start set; once every key has been read, only bits 11 and above remain, which is
    // 0xfffff800.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
          when (reader.selectName(options)) {
            -1 -> {
              // Unknown keys are dropped together with their whole value, whether it is nested or
              // not.
              reader.skipName()
              reader.skipValue()
            }
            0 -> {
              // An explicit JSON null for this non-nullable field throws a JsonDataException
              // naming both the property and the JSON key; the branches through gender do the
              // same.
              id = idAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id",
                  "id", reader)
              mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
              userId = userIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                  "userId", "user_id", reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
              relatedUserId = userIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                  "relatedUserId", "related_user_id", reader)
              mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
              username = idAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("username",
                  "username", reader)
              mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
              photo = idAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("photo",
                  "profile_photo", reader)
              mask0 = mask0 and 0xffffffef.toInt()
            }
            5 -> {
              notificationType = notificationTypeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("notificationType", "notification_type", reader)
              mask0 = mask0 and 0xffffffdf.toInt()
            }
            6 -> {
              status = statusAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status", "status",
                  reader)
              mask0 = mask0 and 0xffffffbf.toInt()
            }
            7 -> {
              timeAgo = idAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("timeAgo", "time_ago",
                  reader)
              mask0 = mask0 and 0xffffff7f.toInt()
            }
            8 -> {
              gender = genderAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("gender",  "gender",
                  reader)
              mask0 = mask0 and 0xfffffeff.toInt()
            }
            9 -> {
              // count_unread accepts null, and a null still clears the bit, so null is passed
              // rather than a default; related_ids behaves the same way.
              countUnread = countUnreadAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffdff.toInt()
            }
            10 -> {
              relatedIds = relatedIdsAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffbff.toInt()
            }
          }
        }
    reader.endObject()
    // Example: with all eleven keys mask0 is 0xfffff800 and the plain constructor runs; if
    // related_ids is missing, bit 10 stays set, mask0 is 0xfffffc00 and the reflective branch is
    // taken.
    return if (mask0 == 0xfffff800.toInt()) {
          NotificationItem(id!!, userId!!, relatedUserId!!, username!!, photo!!,
              notificationType!!, status!!, timeAgo!!, gender!!, countUnread, relatedIds)
        } else {
      val localConstructor0 = localConstructor
        ?: NotificationItem::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,  String::class.java,
            String::class.java,
            NotificationType::class.java, NotificationStatus::class.java, String::class.java,
            NotificationGender::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Missing fields go in with their starting values, and mask0 tells the constructor which of
      // them to replace with defaults; the final null fills the marker parameter.
      localConstructor0.newInstance(id, userId, relatedUserId, username, photo,
          notificationType,
          status, timeAgo, gender,
          countUnread, relatedIds,
          mask0, null)
    }
  }

  /**
   * Every key is written; for a null countUnread or relatedIds, whether the pair appears depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("user_id")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("related_user_id")
    userIdAdapter.toJson(writer, value_.relatedUserId)
    writer.name("username")
    idAdapter.toJson(writer, value_.username)
    writer.name("profile_photo")
    idAdapter.toJson(writer, value_.photo)
    writer.name("notification_type")
    notificationTypeAdapter.toJson(writer, value_.notificationType)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("time_ago")
    idAdapter.toJson(writer, value_.timeAgo)
    writer.name("gender")
    genderAdapter.toJson(writer, value_.gender)
    writer.name("count_unread")
    countUnreadAdapter.toJson(writer, value_.countUnread)
    writer.name("related_ids")
    relatedIdsAdapter.toJson(writer, value_.relatedIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NotificationItem")
        append(')')
    }
}
