/*
 * Retrofit suspend calls on the hidden-members endpoint that list blocked members and hide or
 * unhide one member by id.
 */
package app.network.members

import com.jalriza.soltalia.android.block.model.network.response.BlockedMembersResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface HiddenMembersApi {

    @GET("hidden-members")
    suspend fun getBlockedMembers(): BlockedMembersResponse

    @FormUrlEncoded
    @POST("hidden-members")
    suspend fun blockMember(@Field("id") id: Int)

    /**
     * Retrofit's DELETE annotation allows no body, so HTTP with hasBody = true is needed for the
     * form-encoded id field.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "hidden-members", hasBody = true)
    suspend fun unblockMember(@Field("id") id: Int)
}
