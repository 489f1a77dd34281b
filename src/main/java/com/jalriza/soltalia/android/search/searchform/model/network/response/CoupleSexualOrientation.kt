/*
 * Moshi-mapped JSON model with two integer lists for couple orientation; either list defaults to
 * empty when its key is absent.
 */
package com.jalriza.soltalia.android.search.searchform.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoupleSexualOrientation(
    @Json(name = "sexual_orientation")
    val sexualOrientation: List<Int>? = emptyList(),
    @Json(name = "user_partner_sexual_orientation")
    val userPartnerSexualOrientation: List<Int>? = emptyList()
)
