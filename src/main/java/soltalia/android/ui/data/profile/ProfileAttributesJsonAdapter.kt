/*
 * Reads and writes ProfileAttributes as a JSON object with seven snake_case keys, handing each
 * value to its own adapter obtained from Moshi. While reading, fromJson records in a bitmask which
 * keys appeared. It then calls the plain constructor when all seven arrived. Otherwise it
 * reflectively calls the defaults constructor, so absent fields get their declared defaults; that
 * constructor is looked up once and kept in constructorRef. toJson writes the same seven keys in
 * the same order.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.Zodiac
import java.lang.reflect.Constructor

class ProfileAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAttributes>() {

    /**
     * The order of these names fixes the index selectName returns, and that index picks both the
     * when branch and the mask bit, so adding or reordering a key means updating both together.
     */
    private val options = JsonReader.Options.of(
        "body_type",
        "height",
        "eye_color",
        "hair_color",
        "languages",
        "ethnicity",
        "zodiac"
    )

    private val bodyTypeAdapter =
        moshi.adapter<BodyType>(BodyType::class.java, emptySet(), "bodyType")
    private val heightAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "height")
    private val eyeColorAdapter =
        moshi.adapter<EyeColor?>(EyeColor::class.java, emptySet(), "eyeColor")
    private val hairColorAdapter =
        moshi.adapter<HairColor?>(HairColor::class.java, emptySet(), "hairColor")
    /**
     * Looked up with the SingleToArray qualifier, so Moshi uses the adapter registered for that
     * qualifier on List<Language> rather than its plain list adapter.
     */
    private val languagesAdapter =
        moshi.adapter<List<Language>?>(
            Types.newParameterizedType(List::class.java, Language::class.java),
            setOf(SingleToArrayAnnotation()),
            "languages"
        )
    private val ethnicityAdapter =
        moshi.adapter<Ethnicity?>(Ethnicity::class.java, emptySet(), "ethnicity")
    private val zodiacAdapter =
        moshi.adapter<Zodiac?>(Zodiac::class.java, emptySet(), "zodiac")

    @Volatile
    private var constructorRef: Constructor<ProfileAttributes>? = null

    /**
     * Capacity 39 is the exact length of GeneratedJsonAdapter(ProfileAttributes): 20 + 1 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ProfileAttributes")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileAttributes {
        // All 32 bits start set, and each key read clears its bit (body_type is bit 0 through
        // zodiac bit 6), so a bit still set at the end means that key never appeared.
        var mask = -1
        var _bodyType: BodyType? = null
        var _height: String? = null
        var _eyeColor: EyeColor? = null
        var _hairColor: HairColor? = null
        var _languages: List<Language>? = null
        var _ethnicity: Ethnicity? = null
        var _zodiac: Zodiac? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name must be consumed
                    // before its value can be skipped.
                    reader.skipValue()
                }
                0 -> {
                    // bodyType
                    _bodyType = bodyTypeAdapter.fromJson(reader)
                    // The bit is cleared even when the adapter returned null, so an explicit JSON
                    // null reaches the constructor instead of being replaced by the default; a
                    // repeated key just overwrites the earlier value.
                    mask = mask and (1.inv())
                }
                1 -> {
                    // height
                    _height = heightAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // eyeColor
                    _eyeColor = eyeColorAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    // hairColor
                    _hairColor = hairColorAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    // languages
                    _languages = languagesAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    // ethnicity
                    _ethnicity = ethnicityAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    // zodiac
                    _zodiac = zodiacAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFF80 is -1 with the low seven bits cleared, the state after all seven keys were
        // read. Example: input holding only height and zodiac clears bits 1 and 6, giving
        // 0xFFFFFFBD, so the reflective branch runs and the five fields whose bits remain set take
        // their defaults.
        if (mask == 0xFFFFFF80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ProfileAttributes(
                _bodyType,
                _height,
                _eyeColor,
                _hairColor,
                _languages,
                _ethnicity,
                _zodiac
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef
                ?: ProfileAttributes::class.java.getDeclaredConstructor(
                    BodyType::class.java,
                    String::class.java,
                    EyeColor::class.java,
                    HairColor::class.java,
                    List::class.java,
                    Ethnicity::class.java,
                    Zodiac::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // For parameters that declare defaults, a still-set mask bit makes the constructor use
            // the default instead of the null passed here; the trailing null fills the marker
            // parameter.
            return constructor.newInstance(
                _bodyType,
                _height,
                _eyeColor,
                _hairColor,
                _languages,
                _ethnicity,
                _zodiac,
                mask,
                null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value_: ProfileAttributes?) {
        // A null value is refused here; wrap this adapter with nullSafe() to write JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Null properties are handed to their adapters as null rather than skipped, and the keys
        // always come out in this fixed order.
        writer.beginObject()
        writer.name("body_type")
        bodyTypeAdapter.toJson(writer, value_.bodyType)
        writer.name("height")
        heightAdapter.toJson(writer, value_.height)
        writer.name("eye_color")
        eyeColorAdapter.toJson(writer, value_.eyeColor)
        writer.name("hair_color")
        hairColorAdapter.toJson(writer, value_.hairColor)
        writer.name("languages")
        languagesAdapter.toJson(writer, value_.languages)
        writer.name("ethnicity")
        ethnicityAdapter.toJson(writer, value_.ethnicity)
        writer.name("zodiac")
        zodiacAdapter.toJson(writer, value_.zodiac)
        writer.endObject()
    }
}
