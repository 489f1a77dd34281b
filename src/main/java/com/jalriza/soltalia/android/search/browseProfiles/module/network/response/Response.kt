/*
 * Moshi model for the body of a search reply, pairing one page of results with its search
 * attributes.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.network.response

import com.jalriza.soltalia.android.search.searchform.model.network.response.SearchAttributes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Neither field has a default, so parsing fails when either key is absent or null.
 */
@JsonClass(generateAdapter = true)
class Response(
    @Json(name = "search_results")
    val searchResults: SearchResults,
    @Json(name = "search_attributes")
    val searchAttributes: SearchAttributes
)
