/*
 * Converts SuggestionsWrapper to and from a JSON object with one suggestions string array, which a
 * Moshi list adapter handles. While reading, a bit mask tracks which fields were present and picks
 * between the plain constructor and Kotlin's default-argument constructor. That second constructor
 * is cached after its first reflective lookup.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class SuggestionsWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestionsWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggestions")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "suggestions")

  @Volatile
  private var constructorRef: Constructor<SuggestionsWrapper>? = null

  override fun fromJson(reader: JsonReader): SuggestionsWrapper {
    var suggestions: List<String>? = null
    // All bits set means every parameter still needs its default; bit 0 is cleared once
    // suggestions is read, giving -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected rather than replaced by the default.
          suggestions = listOfStringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("suggestions",
              "suggestions", reader)
          mask0 = mask0 and (1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When suggestions is present the mask is -2 and no reflection is needed; for {} it stays -1,
    // so the constructor below applies the emptyList default.
    return if (mask0 == -2) {
      SuggestionsWrapper(
          suggestions =
          suggestions!!
      )
    } else {
      val localConstructor = constructorRef ?:
          SuggestionsWrapper::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also { constructorRef = it }
      localConstructor.newInstance(
          suggestions,
              mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SuggestionsWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestions")
    listOfStringAdapter.toJson(writer, value_.suggestions)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SuggestionsWrapper")
      append(')')
    }
}
