/*
 * Declares a Retrofit suspend call that form-encodes the identifier, password, visitor id and
 * device name into a POST to the login path, returning the parsed LoginResponseHolder.
 */
package auth.login

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.jalriza.soltalia.android.registration.login.model.network.response.LoginResponseHolder

interface LoginApi {

    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("identifier") identifier: String,
        @Field("password") password: String,
        @Field("visitor_id") visitorId: String,
        @Field("device_name") deviceName: String,
    ): LoginResponseHolder
}
