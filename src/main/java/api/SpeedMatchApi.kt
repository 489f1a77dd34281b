package api

import com.jalriza.soltalia.android.taldelia.model.network.response.MatchMemberResponse
import com.jalriza.soltalia.android.taldelia.model.network.response.TaldeLiaProfilesResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Speed match: the card stack of suggested members, and the like or pass the user gives each.
 */
interface SpeedMatchApi {

    /** Suggested members, leaving out the ids already swiped on this device. */
    @GET("friends-suggestions")
    suspend fun fetchProfiles(@Query("excluded_ids[]") excludedIds: Set<Int>): TaldeLiaProfilesResponse?

    /** A like: a friend request, which is a match when the member sent one too. */
    @FormUrlEncoded
    @POST("friends")
    suspend fun sendMatch(@Field("id") profileId: Int): MatchMemberResponse?

    /** A pass: the member is no longer suggested. */
    @DELETE("friends-suggestions/{id}")
    suspend fun unmatch(@Path("id") profileId: Int)
}
