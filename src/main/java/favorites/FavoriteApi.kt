/*
 * A Retrofit service with a paged GET of favorites and a removal request that sends the member id
 * as a form field.
 */
package favorites

import com.jalriza.soltalia.android.notifications.favorites.model.network.response.FavoritesResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Query

/**
 * The members the user has favorited, a page at a time, and removing one of them.
 */
interface FavoriteApi {

    @GET("favorites")
    suspend fun getFavorites(
        @Query("page") page: Int,
        @Query("per_page") resultsPerPage: Int,
    ): FavoritesResponse

    @HTTP(method = "DELETE", path = "favorites", hasBody = true)
    @FormUrlEncoded
    suspend fun deleteFavorite(@Field("id") id: Int)
}
