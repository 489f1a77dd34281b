/*
 * Converts Geolocation values to and from a JSON object with the keys latitude, longitude,
 * display_name and country_code. fromJson reads the keys in any order and skips unknown ones. It
 * records each key it has seen in a bitmask, then builds the result through the primary
 * constructor or, when any key is absent, through Kotlin's synthetic defaults constructor. That
 * constructor is looked up by reflection once and cached in a volatile field. toJson writes all
 * four keys in a fixed order and rejects a null value.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class GeolocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Geolocation>() {
    /**
     * The position of each key here is the index selectName returns, so reordering this list
     * changes which branch of fromJson handles each key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "latitude",
            "longitude",
            "display_name",
            "country_code",
        )

    /**
     * This one Double adapter reads and writes both latitude and longitude.
     */
    private val latitudeAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(
            Double::class.java,
            emptySet(),
            "latitude",
        )

    /**
     * The adapter is typed non-null, and fromJson turns a JSON null for display_name into an
     * error.
     */
    private val cityDisplayNameAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "cityDisplayName",
        )

    /**
     * Nullable, so a JSON null country_code is stored as null instead of raising an error.
     */
    private val countryCodeAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "countryCode",
        )

    /**
     * Filled on the first decode that lacks a key; volatile makes the cached value visible across
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructor: Constructor<Geolocation>? = null

    override fun fromJson(reader: JsonReader): Geolocation {
        // The 0.0 values are placeholders; when a key is absent, the defaults constructor ignores
        // the argument whose mask bit is still set.
        var latitude: Double? = 0.0
        var longitude: Double? = 0.0
        var cityDisplayName: String? = null
        var countryCode: String? = null

        // Each property read clears its bit; -16 means all four were present.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, nested or not, are consumed so
                    // the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    latitude =
                        latitudeAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "latitude",
                                "latitude",
                                reader,
                            )

                    // For example, reading latitude first turns the mask from -1 into -2.
                    mask = mask and 1.inv()
                }
                1 -> {
                    longitude =
                        latitudeAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "longitude",
                                "longitude",
                                reader,
                            )

                    mask = mask and 2.inv()
                }
                2 -> {
                    cityDisplayName =
                        cityDisplayNameAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "cityDisplayName",
                                "display_name",
                                reader,
                            )

                    mask = mask and 4.inv()
                }
                3 -> {
                    // A null here is kept, but the bit is still cleared because the key was
                    // present.
                    countryCode = countryCodeAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }

        reader.endObject()
        // Clearing the four low bits of -1 gives -16; in that case every non-null branch has
        // either assigned a value or thrown.
        if (mask == -16) {
            return Geolocation(
                latitude = latitude!!,
                longitude = longitude!!,
                cityDisplayName = cityDisplayName!!,
                countryCode = countryCode,
            )
        } else {
            // Missing properties are filled in by the defaults constructor.
            val constructor =
                this.constructor
                    ?: Geolocation::class.java.getDeclaredConstructor(
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructor = it }
            // If only latitude and longitude arrive, the mask is -4, so bits 2 and 3 stay set and
            // the class's own defaults fill cityDisplayName and countryCode; the trailing null
            // fills the marker parameter.
            return constructor.newInstance(
                latitude,
                longitude,
                cityDisplayName,
                countryCode,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Geolocation?,
    ) {
        if (value == null) {
            // Nullable values must go through a nullSafe wrapper instead of this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("latitude")
        latitudeAdapter.toJson(
            writer,
            value.latitude,
        )

        writer.name("longitude")
        latitudeAdapter.toJson(
            writer,
            value.longitude,
        )

        writer.name("display_name")
        cityDisplayNameAdapter.toJson(
            writer,
            value.cityDisplayName,
        )

        writer.name("country_code")
        countryCodeAdapter.toJson(
            writer,
            value.countryCode,
        )

        writer.endObject()
    }

    /**
     * Used for debugging output only.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Geolocation)"
}
