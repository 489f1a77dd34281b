/*
 * Asks the API to resend the activation email and turns the outcome into an
 * EmailVerificationStatus, so callers get a status value instead of a thrown error.
 */
package com.brasazo.android.overlay.emailverification.data

import emailverification.api.EmailVerificationApi
import com.brasazo.android.overlay.emailverification.data.network.EmailVerificationStatus
import soltalia.android.architecture.extensions.fold as getOrRecover
import retrofit2.HttpException

class EmailVerificationRepository(private val api: EmailVerificationApi) {
    suspend fun resendActivationEmail(): EmailVerificationStatus = runCatching { api.resendActivationEmail() }
        .mapCatching { response ->
            when (response.code) {
                // A 500 counts as the resend limit whether it arrives as a response code here or
                // as an HttpException below, and only 204 means the email was resent.
                500 -> EmailVerificationStatus.LIMIT_REACHED
                204 -> EmailVerificationStatus.RESENT
                else -> EmailVerificationStatus.OTHER
            }
        }
        .getOrRecover { throwable ->
            if (throwable is HttpException) {
                if (throwable.code() == 500)
                    EmailVerificationStatus.LIMIT_REACHED
                else
                    EmailVerificationStatus.OTHER
            } else
                EmailVerificationStatus.OTHER
        }
}
