/*
 * Sends a password reset to the service and returns the result. On a 200 reply it stores the
 * returned token as the access token, refreshes the profile and returns that token. Any other code
 * still counts as a success, without a token. Exceptions thrown inside runCatching become a failed
 * Result.
 */
package com.talvilio.android.passwordreset.data

import api.ResetPasswordService
import com.jalriza.soltalia.android.settings.profile.data.ProfileRepository
import soltalia.android.architecture.helpers.PreferencesHelper
import kotlinx.coroutines.delay

class ResetPasswordRepository(
    private val service: ResetPasswordService,
    private val preferencesHelper: PreferencesHelper,
    private val profileRepository: ProfileRepository
) {

    suspend fun resetPassword(token: String, password: String, confirmation: String): Result<String> =
        runCatching {
            val response = service.resetPassword(
                token = token,
                password = password,
                passwordConfirmation = confirmation
            )

            // Only code 200 counts as a completed reset. The token is saved before getProfile
            // runs.
            return if (response.code == 200) {
                preferencesHelper.accessToken = response.tokenResponse.token
                profileRepository.getProfile()
                // short pause after the profile refresh before handing back the token
                delay(500)
                Result.success(response.tokenResponse.token)
            } else {
                Result.success("")
            }
        }
}
