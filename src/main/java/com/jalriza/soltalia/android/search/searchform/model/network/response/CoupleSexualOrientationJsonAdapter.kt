/*
 * Reads and writes CoupleSexualOrientation as JSON through Moshi, with one list adapter for both
 * keys. fromJson matches each name against options and clears a mask bit for each property it
 * reads. When both keys are present it calls the plain constructor. Otherwise it calls the
 * defaults constructor by reflection, so the missing properties take their declared defaults.
 * toJson writes both keys and rejects a null value.
 */
package com.jalriza.soltalia.android.search.searchform.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoupleSexualOrientationJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoupleSexualOrientation>() {

    /**
     * Volatile makes a constructor cached by one thread visible to the others; if two threads
     * race, the lookup just runs twice.
     */
    @Volatile
    var constructorRef: Constructor<CoupleSexualOrientation>? = null

    /**
     * The order here fixes the indices selectName returns: 0 for the first key and 1 for the
     * second.
     */
    val options: JsonReader.Options = JsonReader.Options.of("sexual_orientation", "user_partner_sexual_orientation")

    val sexualOrientationAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ),
        emptySet(), "sexualOrientation"
    )

    override fun fromJson(reader: JsonReader): CoupleSexualOrientation {
        var sexualOrientation: List<Int>? = null
        var userPartnerSexualOrientation: List<Int>? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sexualOrientation = sexualOrientationAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userPartnerSexualOrientation = sexualOrientationAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared (mask -4) means both keys were read. If only "sexual_orientation" was
        // present, mask is -2 and the reflective path runs.
        if (mask == 3.inv()) {
            return CoupleSexualOrientation(sexualOrientation, userPartnerSexualOrientation)
        }
        val constructor = constructorRef ?: CoupleSexualOrientation::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask tells the defaults constructor which arguments to replace with their defaults,
        // and the trailing null fills the marker parameter.
        return constructor.newInstance(sexualOrientation, userPartnerSexualOrientation, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CoupleSexualOrientation?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("sexual_orientation")
        sexualOrientationAdapter.toJson(writer, value.sexualOrientation)
        writer.name("user_partner_sexual_orientation")
        sexualOrientationAdapter.toJson(writer, value.userPartnerSexualOrientation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoupleSexualOrientation)"
}
