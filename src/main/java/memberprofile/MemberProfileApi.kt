package memberprofile

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import com.jalriza.soltalia.android.memberProfile.model.network.response.MatchMemberResponse
import com.jalriza.soltalia.android.memberProfile.model.network.response.MemberProfileResponse
import kotlin.Unit as h_2

interface MemberProfileApi {
    /**
     * Both values go in the query string; showNextPrev is sent as an Int.
     */
    @f_2("profile-show")
    suspend fun getProfile(
        @t_2("url_part") username: String,
        @t_2("show_next_prev") showNextPrev: Int
    ): MemberProfileResponse

    /**
     * DELETE normally carries no body, so hasBody = true is needed here to send the id as a form
     * field.
     */
    @e_2
    @retrofit2.http.HTTP(hasBody = true, method = "DELETE", path = "favorites")
    suspend fun removeFavorite(@c_2("id") id: Int): h_2

    @e_2
    @o_2("favorites")
    suspend fun addFavorite(@c_2("id") id: Int): h_2

    @e_2
    @o_2("visits")
    suspend fun recordVisit(@c_2("username") username: String): h_2

    @e_2
    @o_2("friends")
    suspend fun addFriend(@c_2("id") id: Int): MatchMemberResponse
}
