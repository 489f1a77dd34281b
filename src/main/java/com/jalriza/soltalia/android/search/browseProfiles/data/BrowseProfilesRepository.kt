/*
 * Fetches paged profile search results from the search API, tracks paging through a PageTracker,
 * and caches each non-empty page locally. search returns an ApiResult that maps an empty result
 * set to EMPTY_RESULTS and a failure to API_ERROR. The reset calls discard their outcome.
 */
package com.jalriza.soltalia.android.search.browseProfiles.data

import com.jalriza.talvilio.data.profile.model.SearchResultsItem
import com.jalriza.talvilio.data.profile.model.local.ProfileCache
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue
import soltalia.android.ui.extensions.PageTracker
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLogger
import result.ApiResult
import search.api.SearchApi

class BrowseProfilesRepository(
    private val api: SearchApi,
    private val localStore: ProfileCache
) {

    val pager: PageTracker = BrowseProfilesSource(24)

    val username = MutableStateFlow("")

    /**
     * The fold lambda supplies API_ERROR when the block throws, including a failed request or a
     * missing response field.
     */
    suspend fun search(): ApiResult<List<SearchResultsItem>> = runCatching {
        val response = api.searchPaged(pager.currentPage(), 24)
        val searchResults = response.response.searchResults
        username.value = response.response.searchAttributes.userName ?: ""
        // With zero results, the username is still updated, but the pager's total pages and the
        // local cache are left untouched.
        if (searchResults.totalCount == 0) {
            ApiResult.Error(ErrorState.EMPTY_RESULTS.value)
        } else {
            pager.setTotalPages(searchResults.pageCount)
            AppLogger.log("Current page: ${pager.currentPage()}")
            localStore.saveSearchResults(searchResults.profiles)
            ApiResult.Success(searchResults.profiles, null)
        }
    }.fold {
        ApiResult.Error(ErrorState.API_ERROR.value)
    }

    /**
     * The result is dropped, so callers cannot tell whether the reset reached the server.
     */
    suspend fun resetSearch() {
        runCatching {
            api.resetSearch()
        }.getOrNullValue()
    }

    suspend fun clearUsername() {
        runCatching { api.searchWithUsernameReset(true) }.getOrNullValue()
    }
}
