/*
 * Declares a Retrofit endpoint that posts an email and a visitor id as form fields to
 * forgot-password and suspends until the parsed response arrives.
 */
package forgotpassword.api

import com.jalriza.soltalia.android.registration.forgotPassword.model.network.response.ForgotPasswordResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ForgotPasswordApi {
    @FormUrlEncoded
    @POST("forgot-password")
    suspend fun forgotPassword(
        @Field("email") email: String,
        @Field("visitor_id") visitorId: String
    ): ForgotPasswordResponse
}
