/*
 * Converts SexualOrientationMap to and from a JSON object keyed M, F, N and C. Reading fills
 * locals in one pass and clears a mask bit for each list key it sees. When all three lists were
 * present, the constructor is called directly. Otherwise a cached reflective constructor takes the
 * mask and applies the empty-list defaults for the missing lists. The C entry has no default and
 * must be present and non-null on both paths.
 */
package com.jalriza.soltalia.android.search.searchform.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class SexualOrientationMapJsonAdapter(moshi: Moshi) : JsonAdapter<SexualOrientationMap>() {

    /**
     * M, F and N sit at indexes 0 to 2 and clear mask bits 1, 2 and 4; C at index 3 has no bit.
     */
    val options: Options = Options.of("M", "F", "N", "C")

    /**
     * One adapter with boxed Integer elements serves all three lists.
     */
    val listAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "maleSexualOrientation")

    val coupleSexualOrientationAdapter: JsonAdapter<CoupleSexualOrientation> = moshi.adapter(CoupleSexualOrientation::class.java, emptySet(), "coupleSexualOrientation")

    /**
     * Kept after the first lookup, so the reflective search runs once per adapter instance.
     */
    @Volatile
    var constructorRef: Constructor<SexualOrientationMap>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SexualOrientationMap)".toString()
    }

    override fun fromJson(reader: JsonReader): SexualOrientationMap = run {
        var mask0 = -1
        var maleSexualOrientation: List<Int>? = null
        var femaleSexualOrientation: List<Int>? = null
        var transSexualOrientation: List<Int>? = null
        var coupleSexualOrientation: CoupleSexualOrientation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property stays null
                    // instead of becoming an empty list; the same holds for F and N.
                    maleSexualOrientation = listAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    femaleSexualOrientation = listAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    transSexualOrientation = listAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> coupleSexualOrientation = coupleSexualOrientationAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("coupleSexualOrientation", "C", reader)
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared. A body with only M and C gives 0xfffffffe,
        // which differs, so F and N come out of the defaults constructor as empty lists.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return@run SexualOrientationMap(
                    maleSexualOrientation = maleSexualOrientation,
                    femaleSexualOrientation = femaleSexualOrientation,
                    transSexualOrientation = transSexualOrientation,
                    coupleSexualOrientation = coupleSexualOrientation ?: throw JsonUtil.missingProperty("coupleSexualOrientation", "C", reader)
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SexualOrientationMap> = this.constructorRef ?:
                    SexualOrientationMap::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, List::class.java, CoupleSexualOrientation::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The missing-C check runs while the arguments are built, before newInstance, so an
            // absent C throws missingProperty here just as it does on the direct path.
            return@run localConstructor.newInstance(
                    maleSexualOrientation,
                    femaleSexualOrientation,
                    transSexualOrientation,
                    coupleSexualOrientation ?: throw JsonUtil.missingProperty("coupleSexualOrientation", "C", reader),
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value: SexualOrientationMap?) {
        // A null value is refused; wrap this adapter with nullSafe to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order. Null lists are still handed to listAdapter, and the
        // writer's serializeNulls setting decides whether they appear in the output.
        writer.name("M")
        listAdapter.toJson(writer, value.maleSexualOrientation)
        writer.name("F")
        listAdapter.toJson(writer, value.femaleSexualOrientation)
        writer.name("N")
        listAdapter.toJson(writer, value.transSexualOrientation)
        writer.name("C")
        coupleSexualOrientationAdapter.toJson(writer, value.coupleSexualOrientation)
        writer.endObject()
    }
}
