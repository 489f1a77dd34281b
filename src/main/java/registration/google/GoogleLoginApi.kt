/*
 * Declares the suspending Retrofit call that posts a sign-in token, visitor id and device name as
 * form fields to google-login and decodes a GoogleSignInResponse.
 */
package registration.google

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.jalriza.soltalia.android.registration.welcomeScreen.model.network.response.GoogleSignInResponse

interface GoogleLoginApi {

    @FormUrlEncoded
    @POST("google-login")
    suspend fun googleLogin(
            @Field("token") token: String,
            @Field("visitor_id") visitorId: String,
            @Field("device_name") deviceName: String
    ): GoogleSignInResponse
}
