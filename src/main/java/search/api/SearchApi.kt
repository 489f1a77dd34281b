/*
 * Retrofit calls for search: a paged GET that returns a SearchResponseHolder, a GET that sends a
 * boolean X-Reset-Username header and ignores the body, and a PUT to search-reset.
 */
package search.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query
import com.jalriza.soltalia.android.search.browseProfiles.module.network.response.SearchResponseHolder

interface SearchApi {
    @GET("search")
    suspend fun searchPaged(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): SearchResponseHolder

    @GET("search")
    suspend fun searchWithUsernameReset(@Header("X-Reset-Username") clearUsername: Boolean)

    @PUT("search-reset")
    suspend fun resetSearch()
}
