package search.api

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2
import com.jalriza.soltalia.android.search.browseProfiles.module.network.response.SearchResponseHolder

interface SearchApi {
    @f_2("search")
    suspend fun searchPaged(
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int,
    ): SearchResponseHolder

    /**
     * Uses the same endpoint as paging but sends no page parameters.
     */
    @f_2("search")
    suspend fun searchWithUsernameReset(@i_2("X-Reset-Username") clearUsername: Boolean)

    @p_2("search-reset")
    suspend fun resetSearch()
}
