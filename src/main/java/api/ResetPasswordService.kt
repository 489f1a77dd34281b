/*
 * A single form-encoded POST that sends its three values as body fields.
 */
package api

import com.talvilio.android.passwordreset.model.network.response.ResetPasswordResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sets a new password with the token of an e-mailed reset link; the reply carries a session token.
 */
interface ResetPasswordService {
    /**
     * Both password values are sent exactly as given; a non-success reply surfaces as an
     * HttpException from the suspend call.
     */
    @FormUrlEncoded
    @POST("reset-password")
    suspend fun resetPassword(
        @Field("token") token: String,
        @Field("password") password: String,
        @Field("password_confirmation") passwordConfirmation: String
    ): ResetPasswordResponse
}
