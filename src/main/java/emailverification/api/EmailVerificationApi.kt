package emailverification.api

import retrofit2.http.PUT as p_2
import com.brasazo.android.overlay.emailverification.data.network.EmailVerificationResponseHolder

interface EmailVerificationApi {

    /**
     * Suspends until the server answers and returns the parsed response holder; takes no
     * arguments.
     */
    @p_2("resend-activation-email")
    suspend fun resendActivationEmail(): EmailVerificationResponseHolder
}
