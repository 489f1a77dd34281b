/*
 * One page of search results, with paging counts read from snake_case keys and the items on that
 * page.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.network.response

import com.jalriza.talvilio.data.profile.model.SearchResultsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Counts fall back to 0 when their keys are absent, but current_items has no default, so a reply
 * without it fails to parse.
 */
@JsonClass(generateAdapter = true)
class SearchResults(
    @Json(name = "current_page_number")
    val currentPageNumber: Int = 0,
    @Json(name = "total_item_count")
    val totalItemCount: Int = 0,
    @Json(name = "item_count_per_page")
    val itemCountPerPage: Int = 0,
    @Json(name = "current_item_count")
    val currentItemCount: Int = 0,
    @Json(name = "page_count")
    val pageCount: Int = 0,
    @Json(name = "current_items")
    val currentItems: List<SearchResultsItem>
) {
    /** The names the browse repository reads. */
    val totalCount get() = totalItemCount
    /**
     * Returns the same list as currentItems on each read, not a copy.
     */
    val profiles get() = currentItems
}
