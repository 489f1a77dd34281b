/*
 * Reads and writes ProfileDetails as a JSON object keyed ABOUT_ME, EXPECTATIONS and HEADLINE, with
 * each section handled by its own Moshi adapter. fromJson rejects an explicit null for any section
 * and tracks in a bitmask which keys appeared. When any key is missing, it calls the reflective
 * defaults constructor, cached in constructorRef. toJson writes all three keys in that order.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ProfileDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileDetails>() {

    /**
     * Index order here matches the when branches and mask bits 0 to 2.
     */
    private val options = JsonReader.Options.of(
        "ABOUT_ME",
        "EXPECTATIONS",
        "HEADLINE"
    )

    private val aboutMeAdapter =
        moshi.adapter<AboutMe>(AboutMe::class.java, emptySet(), "aboutMe")
    private val expectationsAdapter =
        moshi.adapter<Expectations>(Expectations::class.java, emptySet(), "expectations")
    private val headlineAdapter =
        moshi.adapter<Headline>(Headline::class.java, emptySet(), "headline")

    @Volatile
    private var constructorRef: Constructor<ProfileDetails>? = null

    /**
     * 36 is the length of GeneratedJsonAdapter(ProfileDetails): 20 + 1 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ProfileDetails")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileDetails {
        var mask = -1
        var _aboutMe: AboutMe? = null
        var _expectations: Expectations? = null
        var _headline: Headline? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // aboutMe
                    _aboutMe = aboutMeAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "aboutMe",
                            "ABOUT_ME",
                            reader
                        )
                    // The null check above throws first, so reaching this line means aboutMe holds
                    // a non-null value; unexpectedNull reports both the property name and the JSON
                    // name.
                    mask = mask and (1.inv())
                }
                1 -> {
                    // expectations
                    _expectations = expectationsAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "expectations",
                            "EXPECTATIONS",
                            reader
                        )
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // headline
                    _headline = headlineAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "headline",
                            "HEADLINE",
                            reader
                        )
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF8 means bits 0 to 2 are all cleared, so every section was read and is non-null,
        // and the casts below hold. Example: an object with only HEADLINE leaves mask 0xFFFFFFFB,
        // so the reflective branch gives aboutMe and expectations their defaults, AboutMe() and
        // Expectations().
        if (mask == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ProfileDetails(_aboutMe as AboutMe, _expectations as Expectations, _headline as Headline)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef
                ?: ProfileDetails::class.java.getDeclaredConstructor(
                    AboutMe::class.java,
                    Expectations::class.java,
                    Headline::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The nulls passed for absent sections are ignored because their mask bits are still
            // set, so each of them gets its default instance.
            return constructor.newInstance(_aboutMe, _expectations, _headline, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProfileDetails?) {
        // Null is refused; use nullSafe() to write JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("ABOUT_ME")
        aboutMeAdapter.toJson(writer, value_.aboutMe)
        writer.name("EXPECTATIONS")
        expectationsAdapter.toJson(writer, value_.expectations)
        writer.name("HEADLINE")
        headlineAdapter.toJson(writer, value_.headline)
        writer.endObject()
    }
}
