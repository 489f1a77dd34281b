/*
 * Declares the Retrofit endpoints for phone verification: two GETs read the location and the
 * verification counts, and three POSTs request a code, resend it and submit it. All are suspend
 * functions returning parsed bodies. The request, resend and submit calls share one response type
 * under two aliases.
 */
package phoneverification.api

import com.example.phone_verification.model.network.responses.PhoneVerificationCountsResponse
import com.example.phone_verification.model.network.responses.PhoneVerificationErrorResponse as PhoneVerificationResponse
import com.example.phone_verification.model.network.responses.PhoneVerificationErrorResponse as SmsCodeResponse
import soltalia.android.ui.signup.LocationResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface PhoneVerificationApi {
    @GET("location")
    suspend fun getLocation(): LocationResponse

    @GET("phone-verification-counts")
    suspend fun getVerificationCounts(): PhoneVerificationCountsResponse

    @FormUrlEncoded
    @POST("phone-verification")
    suspend fun requestVerification(
        @Field("phone_number") phoneNumber: Long,
        @Field("phone_country_code") countryCode: String
    ): PhoneVerificationResponse

    /**
     * This call carries no fields, so it is not form-encoded.
     */
    @POST("resend-code")
    suspend fun resendCode(): SmsCodeResponse

    @FormUrlEncoded
    @POST("submit-code")
    suspend fun submitCode(@Field("code") code: Int): SmsCodeResponse
}
