/*
 * Forwards a password-reset request for one email to the API, tagged with the stored fingerprint
 * visitor id.
 */
package com.jalriza.soltalia.android.registration.forgotPassword.data

import forgotpassword.api.ForgotPasswordApi
import com.jalriza.soltalia.android.registration.forgotPassword.model.network.response.ForgotPasswordResponse
import soltalia.android.architecture.helpers.PreferencesHelper

class ForgotPasswordRepository(
    val api: ForgotPasswordApi,
    val preferences: PreferencesHelper
) {
    /**
     * Exceptions from the call come back as a failed Result rather than being thrown.
     */
    suspend fun resetPassword(email: String): Result<ForgotPasswordResponse> = runCatching {
        api.forgotPassword(email, preferences.fingerprintVisitorId)
    }
}
