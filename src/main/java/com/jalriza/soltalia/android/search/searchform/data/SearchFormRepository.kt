/*
 * Fetches the search form and submits searches through SearchApi, catching each call's exceptions
 * with runCatching; a search first clears the cached profiles.
 */
package com.jalriza.soltalia.android.search.searchform.data

import com.jalriza.talvilio.data.profile.model.local.ProfileCache
import com.jalriza.soltalia.android.search.searchform.model.network.response.SearchFormResponse
import soltalia.android.architecture.extensions.getOrNullValue as valueOrNull
import app.search.network.SearchApi
import searchrequest.SearchFormRequest

class SearchFormRepository(
    private val api: SearchApi,
    private val localStore: ProfileCache,
) {
    suspend fun search(
        headers: LinkedHashMap<String, String>,
        request: SearchFormRequest,
    ) {
        // Runs before the request, so the cache is emptied even if the search then fails.
        localStore.clearProfiles()
        runCatching { api.search(headers, request.attributes) }.valueOrNull()
    }

    suspend fun getSearchForm(): SearchFormResponse? =
        runCatching { api.getSearchForm().response }.valueOrNull()
}
