/*
 * Retrofit endpoints for search: a GET that loads the search form, and a form-encoded POST of the
 * chosen criteria.
 */
package app.search.network

import com.jalriza.soltalia.android.search.searchform.model.network.response.searchForm.SearchFormResponseHolder
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface SearchApi {

    @GET("search-form")
    suspend fun getSearchForm(): SearchFormResponseHolder

    /**
     * Each list item is sent as its own looking_for_gender[] field, next to the map's entries.
     */
    @FormUrlEncoded
    @POST("search")
    suspend fun search(
        @FieldMap search: Map<String, String>,
        @Field("looking_for_gender[]")
        lookingForGender: List<String>,
    ): Unit

}
