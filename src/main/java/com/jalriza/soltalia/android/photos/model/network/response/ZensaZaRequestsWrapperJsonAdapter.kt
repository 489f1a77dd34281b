/*
 * Decodes and encodes ZensaZaRequestsWrapper with Moshi. fromJson clears one bit of mask0 for each
 * recognized key, then builds the object directly when all three keys were present. Otherwise it
 * goes through the reflective defaults constructor, so the class's declared defaults (0, 0 and
 * null) fill the absent keys. The list is read through a List<ZensaZaRequest> adapter, which hands
 * each element to the adapter Moshi resolves for ZensaZaRequest.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZensaZaRequestsWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZensaZaRequestsWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_page_number", "page_count",
      "current_items")

  /**
   * A single Int adapter serves both page fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currentPage")

  private val zensaZaRequestsAdapter: JsonAdapter<List<ZensaZaRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ZensaZaRequest::class.java),
      emptySet(), "zensaZaRequests")

  @Volatile
  private var constructorCache: Constructor<ZensaZaRequestsWrapper>? = null

  override fun fromJson(reader: JsonReader): ZensaZaRequestsWrapper {
    var currentPage: Int? = 0
    var pageCount: Int? = 0
    var zensaZaRequests: List<ZensaZaRequest>? = null
    // All bits start set; branches 0, 1 and 2 clear bits 0, 1 and 2, so a bit still set after the
    // loop marks a key that never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
              "current_page_number", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageCount",
              "page_count", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null list still clears bit 2 and is stored as null.
          zensaZaRequests = zensaZaRequestsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has exactly the low three bits clear, which happens only when all three keys were
    // read.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ZensaZaRequestsWrapper(
          currentPage = currentPage!!,
          pageCount = pageCount!!,
          zensaZaRequests = zensaZaRequests
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorCache ?: ZensaZaRequestsWrapper::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // If only "current_items" arrives, mask0 is 0xfffffffb: bits 0 and 1 stay set, so
      // currentPage and pageCount take their declared default 0 whatever is passed here; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          currentPage,
          pageCount,
          zensaZaRequests,
          mask0,
          null
      )
    }
  }

  /**
   * All three keys are written in the fixed options order, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value: ZensaZaRequestsWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_page_number")
    intAdapter.toJson(writer, value.currentPage)
    writer.name("page_count")
    intAdapter.toJson(writer, value.pageCount)
    writer.name("current_items")
    zensaZaRequestsAdapter.toJson(writer, value.zensaZaRequests)
    writer.endObject()
  }

  /**
   * 49 is only the builder's starting capacity; the string grows past it if needed.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ZensaZaRequestsWrapper").append(')') }
}
