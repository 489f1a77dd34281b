/*
 * Declares suspend Retrofit endpoints for loading a member profile and for favorites, visits and
 * friend requests, so callers need a coroutine.
 */
package memberprofile

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.jalriza.soltalia.android.memberProfile.model.network.response.MatchMemberResponse
import com.jalriza.soltalia.android.memberProfile.model.network.response.MemberProfileResponse
import kotlin.Unit

interface MemberProfileApi {
    @GET("profile-show")
    suspend fun getProfile(
        @Query("url_part") username: String,
        @Query("show_next_prev") showNextPrev: Int
    ): MemberProfileResponse

    @FormUrlEncoded
    @retrofit2.http.HTTP(hasBody = true, method = "DELETE", path = "favorites")
    suspend fun removeFavorite(@Field("id") id: Int): Unit

    @FormUrlEncoded
    @POST("favorites")
    suspend fun addFavorite(@Field("id") id: Int): Unit

    /**
     * Visits are keyed by username, while favorites and friends use a numeric id.
     */
    @FormUrlEncoded
    @POST("visits")
    suspend fun recordVisit(@Field("username") username: String): Unit

    @FormUrlEncoded
    @POST("friends")
    suspend fun addFriend(@Field("id") id: Int): MatchMemberResponse
}
