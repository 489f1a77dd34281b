/*
 * Wraps a response body with an optional numeric code and message, read as one JSON object.
 */
package com.jalriza.soltalia.android.search.searchform.model.network.response.searchForm

import com.jalriza.soltalia.android.search.searchform.model.network.response.SearchFormResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and a missing or null response makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class SearchFormResponseHolder(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "response") val response: SearchFormResponse
)
