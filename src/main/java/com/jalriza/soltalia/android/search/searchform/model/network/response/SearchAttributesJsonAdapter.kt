/*
 * Converts SearchAttributes to and from a JSON object with fifteen snake_case keys. Reading walks
 * the object once and hands each key, by its index in options, to one of three delegate adapters.
 * While it reads, it records in a bitmask which defaulted properties actually appeared. Once the
 * object closes, the mask chooses the path: the plain constructor runs when every such property
 * was read, and otherwise a cached reflective constructor fills the missing ones with the declared
 * defaults. Writing emits the same keys in the same order.
 */
package com.jalriza.soltalia.android.search.searchform.model.network.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import soltalia.android.ui.data.profile.Gender
import java.lang.reflect.Constructor

class SearchAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<SearchAttributes>() {

    /**
     * Key order fixes the indexes that selectName returns in fromJson. The key at index i maps to
     * mask bit 1 shl i: for example, age_from at index 12 clears 4096. Reordering or inserting a
     * key must be matched in both the when branches and the mask bits.
     */
    val options: Options = Options.of("looking_for_gender", "user_partner_sexual_orientation_c", "sexual_orientation_c", "sexual_orientation_m", "sexual_orientation_f", "sexual_orientation_n", "longitude", "latitude", "display_name", "city_name", "username", "country_code", "age_from", "age_to", "with_photo")

    /**
     * Reads and writes the looking_for_gender array as a List of Gender, using whatever adapter
     * the Moshi instance supplies for Gender.
     */
    val lookingForGenderAdapter: JsonAdapter<List<Gender>> = moshi.adapter(Types.newParameterizedType(List::class.java, Gender::class.java), emptySet(), "lookingForGender")

    /**
     * One nullable String adapter serves all twelve string keys; the third argument labels the
     * lookup in Moshi's error messages.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "soCoupleMale")

    /**
     * This adapter is built for primitive int, so age_from and age_to are read as JSON numbers,
     * and a null result ends in unexpectedNull in fromJson.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "ageFrom")

    /**
     * Holds the constructor that takes the mask and marker after its first reflective lookup, so
     * later reads skip getDeclaredConstructor. Volatile makes the stored reference visible to
     * other threads.
     */
    @Volatile
    var constructorRef: Constructor<SearchAttributes>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchAttributes)".toString()
    }

    override fun fromJson(reader: JsonReader): SearchAttributes = run {
        // Starts with every bit set, and each defaulted property that is read clears its own bit.
        // A bit still set at the end tells the defaults constructor to use the declared default
        // for that parameter.
        var mask0 = -1
        var lookingForGender: List<Gender>? = null
        var soCoupleMale: String? = null
        var soCoupleFemale: String? = null
        var soMale: String? = null
        var soFemale: String? = null
        var soTrans: String? = null
        var longitude: String? = null
        var latitude: String? = null
        var cityDisplayName: String? = null
        var cityName: String? = null
        var userName: String? = null
        var countryCode: String? = null
        // For an absent age, 0 only fills the primitive int slot; its mask bit stays set, so the
        // constructor substitutes the declared default.
        var ageFrom: Int? = 0
        var ageTo: Int? = 0
        var withPhoto: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key. A repeated
            // key is read again, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are skipped, so the reader is
                    // left on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                // No mask bit is touched here, so a missing or null looking_for_gender simply
                // passes null to the constructor.
                0 -> lookingForGender = lookingForGenderAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its default; the same holds for every string key below.
                    soCoupleMale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    soCoupleFemale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    soMale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    soFemale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    soTrans = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    longitude = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    latitude = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    cityDisplayName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    cityName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    userName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    // A null age throws rather than falling back to the default, and the error
                    // names both the property and the JSON key.
                    ageFrom = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ageFrom",
                            "age_from", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    ageTo = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ageTo", "age_to", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    withPhoto = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
            }
        }
        reader.endObject()
        // 0xffff8001 is -1 with bits 1 through 14 cleared. For example, a body holding only
        // age_from yields -1 and 4096.inv(), which is 0xffffefff; that differs, so the reflective
        // branch runs.
        if (mask0 == 0xffff8001.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return@run SearchAttributes(
                    lookingForGender = lookingForGender,
                    soCoupleMale = soCoupleMale,
                    soCoupleFemale = soCoupleFemale,
                    soMale = soMale,
                    soFemale = soFemale,
                    soTrans = soTrans,
                    longitude = longitude,
                    latitude = latitude,
                    cityDisplayName = cityDisplayName,
                    cityName = cityName,
                    userName = userName,
                    countryCode = countryCode,
                    ageFrom = ageFrom!!,
                    ageTo = ageTo!!,
                    withPhoto = withPhoto
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchAttributes> = this.constructorRef ?:
                    SearchAttributes::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter. In the age_from-only example, every string arrives as null and
            // ageTo as 0, with their bits set, so those parameters take their defaults.
            return@run localConstructor.newInstance(
                    lookingForGender,
                    soCoupleMale,
                    soCoupleFemale,
                    soMale,
                    soFemale,
                    soTrans,
                    longitude,
                    latitude,
                    cityDisplayName,
                    cityName,
                    userName,
                    countryCode,
                    ageFrom,
                    ageTo,
                    withPhoto,
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchAttributes?) {
        // A null value is refused here; callers that need to write null wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, in the same order as options, including null properties. Whether a
        // null actually appears in the output is decided by the writer's serializeNulls setting.
        writer.name("looking_for_gender")
        lookingForGenderAdapter.toJson(writer, value.lookingForGender)
        writer.name("user_partner_sexual_orientation_c")
        stringAdapter.toJson(writer, value.soCoupleMale)
        writer.name("sexual_orientation_c")
        stringAdapter.toJson(writer, value.soCoupleFemale)
        writer.name("sexual_orientation_m")
        stringAdapter.toJson(writer, value.soMale)
        writer.name("sexual_orientation_f")
        stringAdapter.toJson(writer, value.soFemale)
        writer.name("sexual_orientation_n")
        stringAdapter.toJson(writer, value.soTrans)
        writer.name("longitude")
        stringAdapter.toJson(writer, value.longitude)
        writer.name("latitude")
        stringAdapter.toJson(writer, value.latitude)
        writer.name("display_name")
        stringAdapter.toJson(writer, value.cityDisplayName)
        writer.name("city_name")
        stringAdapter.toJson(writer, value.cityName)
        writer.name("username")
        stringAdapter.toJson(writer, value.userName)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("age_from")
        intAdapter.toJson(writer, value.ageFrom)
        writer.name("age_to")
        intAdapter.toJson(writer, value.ageTo)
        writer.name("with_photo")
        stringAdapter.toJson(writer, value.withPhoto)
        writer.endObject()
    }
}
