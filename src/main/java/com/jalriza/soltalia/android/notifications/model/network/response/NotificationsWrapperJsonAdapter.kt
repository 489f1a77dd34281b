/*
 * Converts the paging object of the notifications reply to and from NotificationsWrapper. fromJson
 * records in mask0 which of the three keys appeared. When all three did, it calls the constructor
 * directly; otherwise it uses a defaults-aware constructor found by reflection and cached in
 * constructorRef. toJson writes all three keys.
 */
package com.jalriza.soltalia.android.notifications.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class NotificationsWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationsWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_page_number",
      "page_count", "current_items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "currentPage")

  /**
   * List elements are parsed by the NotificationItem adapter that Moshi resolves for the element
   * type.
   */
  private val notificationAllItemsAdapter: JsonAdapter<List<NotificationItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationItem::class.java),
          emptySet(), "notificationAllItems")

  @Volatile
  private var constructorRef: Constructor<NotificationsWrapper>? = null

  override fun fromJson(reader: JsonReader): NotificationsWrapper {
    var localConstructor = constructorRef
    var currentPage: Int? = 0
    var pageCount: Int? = 0
    var currentItems: List<NotificationItem>? = null
    // Bits 0 to 2 track current_page_number, page_count and current_items, and each is cleared
    // when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            currentPage = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("currentPage",
                "current_page_number", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            // An explicit null page count is rejected rather than defaulted to 0.
            pageCount = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pageCount",
                "page_count", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
            currentItems = notificationAllItemsAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
    reader.endObject()
    // Example: an object with only current_page_number and current_items clears bits 0 and 2,
    // leaving 0xfffffffa; bit 1 stays set, so the reflective constructor gives pageCount its
    // declared default of 0.
    return if (mask0 == 0xfffffff8.toInt()) {
          NotificationsWrapper(currentPage!!, pageCount!!, currentItems)
        } else {
      val localConstructor0 = localConstructor
        ?: NotificationsWrapper::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter of the reflected
      // signature.
      localConstructor0.newInstance(currentPage, pageCount, currentItems, mask0, null)
    }
  }

  /**
   * For a null currentItems, whether the key is written depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationsWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_page_number")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("page_count")
    intAdapter.toJson(writer, value_.pageCount)
    writer.name("current_items")
    notificationAllItemsAdapter.toJson(writer, value_.currentItems)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NotificationsWrapper")
        append(')')
    }
}
