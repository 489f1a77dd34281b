/*
 * Decodes and encodes ZensaZaRequest objects with Moshi. fromJson walks the object's keys once,
 * routing each value to a per-type adapter and clearing one bit of mask0 for each recognized key.
 * The final mask decides between calling the constructor directly and calling Kotlin's synthetic
 * defaults constructor by reflection, so that absent keys take the parameters' declared defaults.
 * That reflective constructor is looked up when first needed and then kept in constructorCache.
 * toJson writes all thirteen keys in a fixed order.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import soltalia.android.architecture.network.adapter.EmptyArrayAsNull
import soltalia.android.ui.data.profile.Gender
import java.lang.reflect.Constructor

class ZensaZaRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZensaZaRequest>() {
  /**
   * The position of each name here is both the index selectName returns and the bit cleared in
   * mask0, so reordering names means changing the when branches and the masks together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "username", "gender", "full_location", "age", "profile_photo_normal", "request_sent_timestamp",
      "request_approved_timestamp", "request_received_timestamp", "request_granted_timestamp",
      "private_photo_count", "is_new", "private_photos_access_map")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "profilePhoto")

  /**
   * javaObjectType asks for the boxed Long adapter, matching the nullable timestamp properties.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "requestSentTimestamp")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isNew")

  /**
   * The EmptyArrayAsNull qualifier makes Moshi resolve the adapter registered for that qualifier
   * instead of the plain AccessMap adapter.
   */
  private val accessMapAdapter: JsonAdapter<AccessMap?> = moshi.adapter(AccessMap::class.java,
      setOf(EmptyArrayAsNull()), "accessMap")

  @Volatile
  private var constructorCache: Constructor<ZensaZaRequest>? = null

  override fun fromJson(reader: JsonReader): ZensaZaRequest {
    // These starting values only reach the object when their key is read; for an absent key, the
    // bit still set in mask0 makes the defaults constructor use the declared default instead.
    var userId: Int? = 0
    var username: String? = null
    var gender: Gender? = null
    var fullLocation: String? = null
    var age: Int? = 0
    var profilePhoto: String? = null
    var requestSentTimestamp: Long? = null
    var requestApprovedTimestamp: Long? = null
    var requestReceivedTimestamp: Long? = null
    var requestGrantedTimestamp: Long? = null
    var zensaZaCount: Int? = 0
    var isNew: Boolean? = false
    var accessMap: AccessMap? = null
    reader.beginObject()
    // mask0 starts with all 32 bits set; branch i clears bit i, so after the loop any set bit
    // among the low 13 marks a key that never appeared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed whole, so extra server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field raises an error naming both the Kotlin property and
          // the JSON key instead of storing null; a repeated key simply overwrites the earlier
          // value.
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          gender = genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          fullLocation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullLocation",
              "full_location", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // Nullable fields accept JSON null and still clear their bit, so an explicit null
          // replaces the declared default rather than triggering it.
          profilePhoto = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          requestSentTimestamp = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          requestApprovedTimestamp = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          requestReceivedTimestamp = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          requestGrantedTimestamp = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          zensaZaCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("zensaZaCount", "private_photo_count", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "is_new",
              reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          accessMap = accessMapAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 has exactly the low 13 bits clear, which happens only when every key was seen;
    // the !! casts hold because each required branch throws on null.
    return if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ZensaZaRequest(
          userId!!,
          username!!,
          gender!!,
          fullLocation!!,
          age!!,
          profilePhoto,
          requestSentTimestamp,
          requestApprovedTimestamp,
          requestReceivedTimestamp,
          requestGrantedTimestamp,
          zensaZaCount!!,
          isNew!!,
          accessMap
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor = this.constructorCache ?: ZensaZaRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Gender::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
          Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, AccessMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // mask0 tells the constructor which parameters to default: if only "age" (bit 4) was
      // missing, mask0 is 0xffffe010 and only age takes its default; the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
          userId,
          username,
          gender,
          fullLocation,
          age,
          profilePhoto,
          requestSentTimestamp,
          requestApprovedTimestamp,
          requestReceivedTimestamp,
          requestGrantedTimestamp,
          zensaZaCount,
          isNew,
          accessMap,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in the fixed options order, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value: ZensaZaRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("gender")
    genderAdapter.toJson(writer, value.gender)
    writer.name("full_location")
    stringAdapter.toJson(writer, value.fullLocation)
    writer.name("age")
    intAdapter.toJson(writer, value.age)
    writer.name("profile_photo_normal")
    nullableStringAdapter.toJson(writer, value.profilePhoto)
    writer.name("request_sent_timestamp")
    longAdapter.toJson(writer, value.requestSentTimestamp)
    writer.name("request_approved_timestamp")
    longAdapter.toJson(writer, value.requestApprovedTimestamp)
    writer.name("request_received_timestamp")
    longAdapter.toJson(writer, value.requestReceivedTimestamp)
    writer.name("request_granted_timestamp")
    longAdapter.toJson(writer, value.requestGrantedTimestamp)
    writer.name("private_photo_count")
    intAdapter.toJson(writer, value.zensaZaCount)
    writer.name("is_new")
    booleanAdapter.toJson(writer, value.isNew)
    writer.name("private_photos_access_map")
    accessMapAdapter.toJson(writer, value.accessMap)
    writer.endObject()
  }

  /**
   * 41 is only the builder's starting capacity; the string grows past it if needed.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ZensaZaRequest").append(')') }
}
