/*
 * Declares Retrofit endpoints for chat. Suggestions and a profile are fetched by GET with query
 * parameters, while favorites and messages are posted as form-encoded fields. Every method is a
 * suspend function, so it must be called from a coroutine. The two POST calls return nothing to
 * the caller.
 */
package app.network

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Query

import com.talvilio.android.overlay.garvanix.model.network.response.ChatSuggestionsResponse
import com.talvilio.android.overlay.garvanix.model.network.response.ProfileResponse

import soltalia.android.ui.data.profile.Gender

interface ChatApi {

    /**
     * Get chat suggestions
     */
    @GET("chat-suggestions")
    suspend fun getChatSuggestions(): ChatSuggestionsResponse

    /**
     * The profile is looked up by its url_part, with show_next_prev sent as an integer.
     */
    @GET("profile-show")
    suspend fun getProfile(
        @Query("url_part") username: String,
        @Query("show_next_prev") showNextPrev: Int
    ): ProfileResponse

    @FormUrlEncoded
    @POST("favorites")
    suspend fun addFavorite(
        @Field("id") userId: Int
    )

    /**
     * Retrofit turns the Gender argument into a form value through its string converters, falling
     * back to toString().
     */
    @FormUrlEncoded
    @POST("messages")
    suspend fun sendMessage(
        @Field("user_identifier") userid: Int,
        @Field("text") text: String,
        @Field("profile_type") profileType: Gender
    )

}
