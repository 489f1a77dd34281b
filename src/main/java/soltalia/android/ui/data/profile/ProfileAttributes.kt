/*
 * Holds optional profile attributes read from JSON. Every field is nullable and is null when its
 * key is missing. Height stays a raw string, while the other fields map to attribute types, and
 * languages is a list.
 */
package soltalia.android.ui.data.profile

import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.Zodiac

/**
 * Because generateAdapter is true, Moshi looks for a matching JsonAdapter class for this type
 * instead of reflecting over its properties.
 */
@com.squareup.moshi.JsonClass(generateAdapter = true)
data class ProfileAttributes(
    @com.squareup.moshi.Json(name = "body_type") val bodyType: BodyType? = null,
    @com.squareup.moshi.Json(name = "height") val height: String? = null,
    @com.squareup.moshi.Json(name = "eye_color") val eyeColor: EyeColor? = null,
    @com.squareup.moshi.Json(name = "hair_color") val hairColor: HairColor? = null,
    @com.squareup.moshi.Json(name = "languages")
    @soltalia.android.architecture.network.adapter.SingleToArray
    val languages: List<Language>? = null,
    @com.squareup.moshi.Json(name = "ethnicity") val ethnicity: Ethnicity? = null,
    @com.squareup.moshi.Json(name = "zodiac") val zodiac: Zodiac? = null,
)
