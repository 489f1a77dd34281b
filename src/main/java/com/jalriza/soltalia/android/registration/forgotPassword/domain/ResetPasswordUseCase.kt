/*
 * Passes the e-mail straight to the repository's suspending resetPassword and returns its result,
 * with no validation or error handling of its own.
 */
package com.jalriza.soltalia.android.registration.forgotPassword.domain

import com.jalriza.soltalia.android.registration.forgotPassword.data.ForgotPasswordRepository

/**
 * Asks the server to e-mail a password-reset link to [resetPassword]'s address.
 */
class ResetPasswordUseCase(private val repository: ForgotPasswordRepository) {
    suspend fun resetPassword(email: String) = repository.resetPassword(email)
}
