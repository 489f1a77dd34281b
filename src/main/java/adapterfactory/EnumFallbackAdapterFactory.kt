/*
 * Moshi calls create for every lookup, and the checks decline cheaply until a marked, unqualified
 * enum appears. The adapter built then works from two parallel lists, the constants and their wire
 * names, computed once.
 */
package adapterfactory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fallback.EnumFallback
import java.lang.reflect.Type

/**
 * Moshi factory for enums marked with [EnumFallback]: constants are read and written by their
 * @Json names, and a value no constant carries is read as the constant the annotation names.
 * Declines unmarked enums and qualified properties.
 */
class EnumFallbackAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Any qualifier declines, which leaves qualified enum properties to their own factories.
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        if (!rawType.isEnum) return null
        val fallback = rawType.getAnnotation(EnumFallback::class.java) ?: return null
        // nullSafe reads and writes JSON null as null, so the adapter itself only meets values.
        return EnumFallbackAdapter(rawType.enumConstants.map { it as Enum<*> }, rawType, fallback.name).nullSafe()
    }

    private class EnumFallbackAdapter(
        private val constants: List<Enum<*>>,
        enumType: Class<*>,
        fallbackName: String,
    ) : JsonAdapter<Enum<*>>() {
        private val names = constants.map { enumType.getField(it.name).getAnnotation(Json::class.java)?.name ?: it.name }
        /**
         * first throws if the annotation names no constant, so a bad fallback fails on the first
         * adapter lookup.
         */
        private val fallback = constants.first { it.name == fallbackName }

        override fun fromJson(reader: JsonReader): Enum<*> {
            // Numbers are read as strings, so the JSON number 2 matches the name "2". Objects,
            // arrays and booleans are skipped whole, which keeps the reader aligned.
            if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
                reader.skipValue()
                return fallback
            }
            // Matching is exact, so "FOO" does not match "foo" and reads as the fallback.
            val index = names.indexOf(reader.nextString())
            return if (index >= 0) constants[index] else fallback
        }

        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            // enumConstants lists the constants in declaration order, so a constant's ordinal is
            // its index in names.
            writer.value(value?.let { names[it.ordinal] })
        }
    }
}
