/*
 * Converts OverlaysDisplayBehaviorModel to and from JSON with Moshi. Reading walks the object once
 * and matches each key against a fixed name table. Each value goes to its per-type adapter, and a
 * bitmask records which keys appeared. The mask then picks either the plain constructor or the
 * Kotlin defaults constructor, which is fetched by reflection and cached. Writing emits all six
 * keys in a fixed order.
 */
package com.example.display.behaviour.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import soltalia.android.architecture.network.adapter.SingleToArray
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.PhotoCountDetails
import soltalia.android.ui.data.profile.ProfileDetails
import soltalia.android.ui.data.profile.attributes.Zodiac
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class OverlaysDisplayBehaviorModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OverlaysDisplayBehaviorModel>() {
    /**
     * Cached defaults constructor. It is volatile so that a lookup by one thread is seen by
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OverlaysDisplayBehaviorModel>? = null

    /**
     * The index order here is what selectName returns, and both the when branches in fromJson and
     * the mask bits rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gender",
            "photo_count_details", "profile_texts", "zodiac", "zodiac_partner", "interested_in")

    private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
            "gender")

    private val photoCountDetailsAdapter: JsonAdapter<PhotoCountDetails?> =
            moshi.adapter(PhotoCountDetails::class.java, emptySet(), "photoCountDetails")

    private val profileDetailsAdapter: JsonAdapter<List<ProfileDetails>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProfileDetails::class.java),
            setOf(SingleToArray()), "profileDetails")

    /**
     * Shared by both the zodiac and zodiac_partner keys.
     */
    private val zodiacAdapter: JsonAdapter<Zodiac?> = moshi.adapter(Zodiac::class.java, emptySet(), "zodiac")

    private val interestedInAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "interestedIn"
    )

    override fun fromJson(reader: JsonReader): OverlaysDisplayBehaviorModel {
        var gender_: Gender? = null
        var photoCountDetails: PhotoCountDetails? = null
        var profileDetails: List<ProfileDetails>? = null
        var zodiac:Zodiac?=null
        var zodiacPartner:Zodiac?=null
        var interestedIn: List<String>? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for gender or profile_texts throws. The other keys accept
                    // null and still clear their bit, so a null photo_count_details replaces the
                    // default with null.
                    gender_ = genderAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("gender",
                            "gender", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    photoCountDetails = photoCountDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    profileDetails = profileDetailsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("profileDetails", "profile_texts", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3-> {
                    zodiac=zodiacAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4->{
                    zodiacPartner=zodiacAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    interestedIn = interestedInAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown keys are consumed along with their values so that parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six properties were present, so no constructor defaults are needed
        if (mask0 == -64) {
            // The casts hold because gender and profile texts clear their bits only after a
            // non-null read.
            return OverlaysDisplayBehaviorModel(
                    gender_ as Gender,
                    photoCountDetails,
                    profileDetails as List<ProfileDetails>,
                    zodiac,
                    zodiacPartner,
                    interestedIn
            )
        }
        // Looked up once with the extra mask int and marker parameters that Kotlin adds for
        // default arguments, then reused.
        val localConstructor: Constructor<OverlaysDisplayBehaviorModel> = this.constructorRef
                ?: OverlaysDisplayBehaviorModel::class.java.getDeclaredConstructor(Gender::class.java,
                        PhotoCountDetails::class.java, List::class.java, Zodiac::class.java, Zodiac::class.java,
                        List::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Example: if only gender and zodiac are present, the mask is -1 & ~0x1 & ~0x8 = -10. Its
        // still-set bits make photo count, profile texts, partner and interests take their
        // defaults, and the nulls passed for those parameters are ignored.
        return localConstructor.newInstance(
                gender_,
                photoCountDetails,
                profileDetails,
                zodiac,
                zodiacPartner,
                interestedIn,
                mask0,
                null
        )
    }

    /**
     * Writes all six keys in a fixed order; nullable fields are passed to their adapters as null.
     */
    override fun toJson(writer: JsonWriter, value_: OverlaysDisplayBehaviorModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
        genderAdapter.toJson(writer, value_.gender)
        writer.name("photo_count_details")
        photoCountDetailsAdapter.toJson(writer, value_.photoCountDetails)
        writer.name("profile_texts")
        profileDetailsAdapter.toJson(writer, value_.profileDetails)
        writer.name("zodiac")
        zodiacAdapter.toJson(writer, value_.zodiac)
        writer.name("zodiac_partner")
        zodiacAdapter.toJson(writer, value_.zodiacPartner)
        writer.name("interested_in")
        interestedInAdapter.toJson(writer, value_.interestedIn)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(OverlaysDisplayBehaviorModel)") }
}
