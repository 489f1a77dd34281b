/*
 * Top-level search form payload that pairs the search attributes with the orientation map; both
 * properties are required and have no defaults.
 */
package com.jalriza.soltalia.android.search.searchform.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFormResponse(
        @Json(name = "search_attributes") val searchAttributes: SearchAttributes,
        @Json(name = "sexual_orientation_map") val sexualOrientationMap: SexualOrientationMap)
