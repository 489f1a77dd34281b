/*
 * Declares suspending Retrofit calls: one fetches a page of the light inbox by page number and
 * page size, the other deletes a conversation.
 */
package chat.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Query
import com.jalriza.soltalia.android.chat.brireLia.model.network.BrireLiaResponse

interface ChatApi {

    @GET("messages-inbox-light")
    suspend fun getInboxLight(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): BrireLiaResponse

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "messages-conversations", hasBody = true)
    suspend fun deleteConversation(
        @Field("conversation_id") conversationId: Int,
        @Field("sender") senderId: Int
    )
}
