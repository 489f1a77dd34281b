/*
 * Holds three nullable Int lists under the keys M, F and N, each defaulting to an empty list, plus
 * a required CoupleSexualOrientation under C.
 */
package com.jalriza.soltalia.android.search.searchform.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SexualOrientationMap(
        @Json(name = "M") val maleSexualOrientation: List<Int>? = listOf(),
        @Json(name = "F") val femaleSexualOrientation: List<Int>? = listOf(),
        @Json(name = "N") val transSexualOrientation: List<Int>? = listOf(),
        @Json(name = "C") val coupleSexualOrientation: CoupleSexualOrientation)
