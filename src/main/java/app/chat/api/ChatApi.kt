package app.chat.api

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Part as q_2
import retrofit2.http.Query as t_2

import com.talvilio.data.chat.model.network.response.ChatResponseWrapper
import com.talvilio.data.chat.model.network.response.SendMessageResponse
import com.jalriza.soltalia.android.memberProfile.model.network.response.MemberProfileResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface ChatApi {

    /**
     * The username is sent under the key "url_part", not "username".
     */
    @f_2("messages-conversations-light")
    suspend fun getConversations(
        @t_2("url_part") username: String,
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int
    ): ChatResponseWrapper

    /**
     * Both ids travel as form fields, not in the path.
     */
    @e_2
    @p_2("conversation-read")
    suspend fun markConversationRead(
        @c_2("read_by") readBy: Int,
        @c_2("read_from") readFrom: Int
    )

    /**
     * genderId is sent as "profile_type" and userid as "user_identifier"; the server expects those
     * keys.
     */
    @o_2("messages")
    @e_2
    suspend fun sendMessage(
        @c_2("user_identifier") userid: Int,
        @c_2("text") text: String,
        @c_2("profile_type") genderId: Int
    ): SendMessageResponse

    /**
     * The media variant sends each field as its own part, with the file as a separate part.
     */
    @l_2
    @o_2("messages")
    suspend fun sendMediaMessage(
        @q_2("user_identifier") userid: RequestBody,
        @q_2("profile_type") genderId: RequestBody,
        @q_2("type") type: RequestBody,
        @q_2 file: MultipartBody.Part
    ): SendMessageResponse

    /**
     * typing is sent as an Int flag, not as a Boolean.
     */
    @o_2("typing-message")
    @e_2
    suspend fun sendTypingStatus(
        @c_2("id") userid: Int,
        @c_2("typing") typing: Int
    )

    /**
     * The chat partner's profile, by username; previous and next members are not asked for.
     */
    @f_2("profile-show")
    suspend fun getProfile(
        @t_2("url_part") username: String,
        @t_2("show_next_prev") showNextPrev: Int = 0
    ): MemberProfileResponse
}
