/*
 * Converts AccessMap to and from a JSON object with five fixed keys, all read and written through
 * one Boolean adapter from the given Moshi. fromJson walks the object once, storing each
 * recognised value and clearing that key's bit in a mask. When all five keys arrived it calls the
 * normal constructor; otherwise it calls a reflective default-argument constructor that fills the
 * gaps. toJson writes all five keys in the same order each time.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AccessMapJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessMap>() {

  /**
   * The position of each name here is the index selectName returns, so it must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("block_access", "private_photos_unlocked",
      "private_photos_requested", "share_my_private_photos", "request_private_photos")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "block")

  @Volatile
  private var constructorRef: Constructor<AccessMap>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AccessMap").append(')') }

  override fun fromJson(reader: JsonReader): AccessMap {
    // Placeholders must be non-null because they go to a constructor with primitive boolean
    // parameters. When a key is absent its mask bit stays set and the class default replaces the
    // placeholder, so share still comes out true.
    var block: Boolean? = false
    var unlocked: Boolean? = false
    var requested: Boolean? = false
    var share: Boolean? = false
    var request: Boolean? = false
    // Each cleared bit marks a field that was present in the JSON.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; its bit is already clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          block = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("block", "block_access",
              reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          unlocked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("unlocked",
              "private_photos_unlocked", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          requested = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("requested",
              "private_photos_requested", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          share = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("share",
              "share_my_private_photos", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          request = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("request",
              "request_private_photos", reader)
          mask = mask and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // With all five keys present, bits 0 to 4 are cleared, leaving 0xffffffe0. If only
    // block_access is sent, the mask is 0xfffffffe and the other branch runs.
    if (mask == 0xffffffe0.toInt()) {
      return AccessMap(
        block = block as Boolean,
        unlocked = unlocked as Boolean,
        requested = requested as Boolean,
        share = share as Boolean,
        request = request as Boolean
      )
    } else {
      // Some fields were missing: the synthetic constructor fills in their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccessMap> = this.constructorRef ?:
          AccessMap::class.java.getDeclaredConstructor(Boolean::class.java, Boolean::class.java,
          Boolean::class.java, Boolean::class.java, Boolean::class.java, Int::class.java,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        block,
        unlocked,
        requested,
        share,
        request,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AccessMap?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("block_access")
    booleanAdapter.toJson(writer, value_.block)
    writer.name("private_photos_unlocked")
    booleanAdapter.toJson(writer, value_.unlocked)
    writer.name("private_photos_requested")
    booleanAdapter.toJson(writer, value_.requested)
    writer.name("share_my_private_photos")
    booleanAdapter.toJson(writer, value_.share)
    writer.name("request_private_photos")
    booleanAdapter.toJson(writer, value_.request)
    writer.endObject()
  }
}
