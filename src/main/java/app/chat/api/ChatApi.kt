/*
 * Declares the chat endpoints as Retrofit suspend functions for paging through conversations,
 * marking one read, sending text or file messages, reporting typing and loading a partner's
 * profile. Retrofit builds each request from the annotations, so callers need a coroutine. Methods
 * that return Unit give the caller only success or a thrown error.
 */
package app.chat.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

import com.talvilio.data.chat.model.network.response.ChatResponseWrapper
import com.talvilio.data.chat.model.network.response.SendMessageResponse
import com.jalriza.soltalia.android.memberProfile.model.network.response.MemberProfileResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface ChatApi {

    @GET("messages-conversations-light")
    suspend fun getConversations(
        @Query("url_part") username: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): ChatResponseWrapper

    @FormUrlEncoded
    @PUT("conversation-read")
    suspend fun markConversationRead(
        @Field("read_by") readBy: Int,
        @Field("read_from") readFrom: Int
    )

    /**
     * Shares the messages path with sendMediaMessage, but this one sends form fields where that
     * one sends a multipart body.
     */
    @POST("messages")
    @FormUrlEncoded
    suspend fun sendMessage(
        @Field("user_identifier") userid: Int,
        @Field("text") text: String,
        @Field("profile_type") genderId: Int
    ): SendMessageResponse

    /**
     * Each text part must be built as a RequestBody beforehand, while the file part carries its
     * own form name and file name.
     */
    @Multipart
    @POST("messages")
    suspend fun sendMediaMessage(
        @Part("user_identifier") userid: RequestBody,
        @Part("profile_type") genderId: RequestBody,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part
    ): SendMessageResponse

    @POST("typing-message")
    @FormUrlEncoded
    suspend fun sendTypingStatus(
        @Field("id") userid: Int,
        @Field("typing") typing: Int
    )

    /**
     * The chat partner's profile, by username; previous and next members are not asked for.
     */
    @GET("profile-show")
    suspend fun getProfile(
        @Query("url_part") username: String,
        @Query("show_next_prev") showNextPrev: Int = 0
    ): MemberProfileResponse
}
