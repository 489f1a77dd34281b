/*
 * Retrofit call that asks the server to resend the activation email with a bodiless PUT.
 */
package emailverification.api

import retrofit2.http.PUT
import com.brasazo.android.overlay.emailverification.data.network.EmailVerificationResponseHolder

interface EmailVerificationApi {

    @PUT("resend-activation-email")
    suspend fun resendActivationEmail(): EmailVerificationResponseHolder
}
