/*
 * Holds one person's profile attributes: birthday and height as plain text, optional body type,
 * hair, eyes, ethnicity, relationship status and zodiac, and an optional list of languages.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.RelationshipStatus
import soltalia.android.ui.data.profile.attributes.Zodiac

/**
 * Null means no value is set; for languageSpoken, null and an empty list are different values to
 * equality.
 */
data class ProfileAttributes(
    val birthday: String = "",
    val height: String = "",
    val bodyType: BodyType? = null,
    val hairColor: HairColor? = null,
    val eyeColor: EyeColor? = null,
    val ethnicity: Ethnicity? = null,
    val relationshipStatus: RelationshipStatus? = null,
    val zodiac: Zodiac? = null,
    val languageSpoken: List<Language>? = null,
)
