/*
 * Sends the stored access token and fingerprint visitor id, then saves the returned token in
 * preferences.
 */
package com.jalriza.soltalia.data

import com.jalriza.soltalia.android.registration.refreshtoken.RefreshTokenService
import soltalia.android.architecture.helpers.PreferencesHelper

class RefreshTokenRepository(
    private val tokenService: RefreshTokenService,
    private val preferences: PreferencesHelper
) {
    /**
     * On failure the stored token stays unchanged.
     */
    suspend fun refreshToken() = runCatching {
        tokenService.refreshToken(
            preferences.accessToken,
            preferences.fingerprintVisitorId
        ).let {
            preferences.apply { accessToken = it.response.token }
        }
    }
}
