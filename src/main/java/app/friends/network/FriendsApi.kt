/*
 * Retrofit endpoints for friends: a paged GET that returns a MatchResponse, and a DELETE that
 * sends the friend id as a form field.
 */
package app.friends.network

import com.jalriza.soltalia.android.notifications.myinteraction.match.model.network.response.MatchResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Query

interface FriendsApi {

    @GET("friends-light")
    suspend fun fetchFriends(
        @Query("page") page: Int,
        @Query("per_page") resultsPerPage: Int,
    ): MatchResponse

    @HTTP(method = "DELETE", path = "friends", hasBody = true)
    @FormUrlEncoded
    suspend fun deleteFriends(
        @Field("id") friendId: Int,
    ): Unit

}
