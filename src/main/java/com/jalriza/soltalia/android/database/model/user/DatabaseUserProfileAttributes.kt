/*
 * Groups optional profile attributes; every field defaults to null, so an instance can hold any
 * subset, while height stays free text rather than an enum.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserProfileAttributes(
    val bodyType: DatabaseBodyType? = null,
    val height: String? = null,
    val eyeColor: DatabaseEyeColor? = null,
    val hairColor: DatabaseHairColor? = null,
    val languages: List<DatabaseLanguage>? = null,
    val ethnicity: DatabaseEthnicity? = null,
    val zodiac: DatabaseZodiac? = null
)
