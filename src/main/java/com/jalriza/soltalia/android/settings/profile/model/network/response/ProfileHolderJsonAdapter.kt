/*
 * Converts ProfileHolder to and from JSON with Moshi. fromJson matches each key of the object
 * against a fixed option list, reads the profile through a Profile adapter and "xndal" through a
 * String adapter. toJson writes both keys in that order. Both field adapters are built once per
 * instance from the Moshi passed in.
 */
package com.jalriza.soltalia.android.settings.profile.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import soltalia.android.ui.data.profile.Profile
import com.squareup.moshi.internal.Util as JsonUtil

class ProfileHolderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileHolder>() {
    /**
     * Option indices 0 and 1 match the when branches in fromJson, so reordering these strings
     * changes which branch reads which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "xndal")

    private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java, emptySet(), "profile")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "xndal")

    public override fun fromJson(reader: JsonReader): ProfileHolder {

        reader.beginObject()
        var profile: Profile? = null
        var xndal: String? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra server fields
                    // don't fail parsing.
                    reader.skipValue()
                }
                0 -> {
                    profile = profileAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for "xndal" throws here, while an absent key falls
                    // back to an empty string below.
                    xndal = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("xndal", "xndal", reader)
                }
            }
        }
        reader.endObject()
        return ProfileHolder(
            profile = profile, 
            xndal = xndal ?: ""
        )
    }

    public override fun toJson(writer: JsonWriter, value: ProfileHolder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user")
        profileAdapter.toJson(writer, value.profile)
        writer.name("xndal")
        stringAdapter.toJson(writer, value.xndal)
        writer.endObject()
    }

    public override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("ProfileHolder").append(')') }
}
