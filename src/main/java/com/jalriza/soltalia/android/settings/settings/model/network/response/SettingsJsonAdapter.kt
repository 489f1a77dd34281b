/*
 * Converts Settings to and from a JSON object with keys "profile", "settings_emails" and
 * "pending_username", handing each value to a Moshi adapter obtained once in the constructor.
 * fromJson records which keys it met in a bit mask, then picks either the plain constructor or a
 * cached reflective defaults constructor. toJson writes all three keys in a fixed order.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.ui.data.profile.Profile
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

/**
 * JsonAdapter for [Settings].
 */
public class SettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Settings>() {
  /**
   * selectName returns positions in this list, so the order must match the 0, 1 and 2 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile", "settings_emails",
      "pending_username")

  private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java, emptySet(),
      "profile")

  private val emailNotificationsAdapter: JsonAdapter<EmailNotifications> =
      moshi.adapter(EmailNotifications::class.java, emptySet(), "emailNotifications")

  private val pendingUsernameAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pendingUsername")

  /**
   * Volatile so that a constructor looked up on one thread is visible to others. Two threads may
   * both look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Settings>? = null

  public override fun fromJson(reader: JsonReader): Settings {
    var profile: Profile? = null
    var emailNotifications: EmailNotifications? = null
    var pendingUsername: String? = null
    // Starts with every bit set. Bits 0, 1 and 2 are cleared when profile, settings_emails and
    // pending_username are read, even when pending_username is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = profileAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("profile", "profile", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          emailNotifications = emailNotificationsAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("emailNotifications", "settings_emails", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          pendingUsername = pendingUsernameAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all three keys were read, the mask is 0xfffffff8. If only profile was read, the mask is
    // 0xfffffffe, so the reflective path runs and the still-set bits 1 and 2 make Kotlin use the
    // declared defaults for those parameters.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Settings(
          profile = profile as Profile,
          emailNotifications = emailNotifications as EmailNotifications,
          pendingUsername = pendingUsername
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Settings> = this.constructorRef
          ?: Settings::class.java.getDeclaredConstructor(Profile::class.java,
          EmailNotifications::class.java, String::class.java, Int::class.javaPrimitiveType,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          profile,
          emailNotifications, 
          pendingUsername, 
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Settings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.name("settings_emails")
    emailNotificationsAdapter.toJson(writer, value.emailNotifications)
    writer.name("pending_username")
    pendingUsernameAdapter.toJson(writer, value.pendingUsername)
    writer.endObject()
  }

  /**
   * The capacity of 30 is the exact length of "GeneratedJsonAdapter(Settings)".
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Settings").append(')') }
}
