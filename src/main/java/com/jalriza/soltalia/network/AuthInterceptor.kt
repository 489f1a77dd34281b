/*
 * Adds the stored access token as a header to every request and tries to recover when a response
 * comes back 401. The first segment of the request path is checked against a skip list. If no
 * token is stored, the session is cleared. Otherwise the token is refreshed, with auto-login as a
 * fallback when the feature flag is on. The request is then retried once, and the retry's result
 * sets the logged-out state.
 */
package com.jalriza.soltalia.network

import store.PhotoCacheStore
import com.jalriza.soltalia.data.LogoutRepository
import com.jalriza.soltalia.data.RefreshTokenRepository
import com.talvilio.android.deeplinks.data.AutoLoginRepository
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import featureflag.FeatureFlag
import soltalia.android.architecture.helpers.PreferencesHelper
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val preferencesHelper: PreferencesHelper,
    private val refreshTokenRepository: RefreshTokenRepository,
    private val logoutRepository: LogoutRepository,
    private val loginState: PhotoCacheStore,
    private val autoLoginRepository: AutoLoginRepository,
    private val featureConfig: FeatureConfig,
) : Interceptor {
    /**
     * Only the first path segment is matched, so "/login/x" is skipped but "/api/login" is not.
     */
    private val skipAuthPaths = listOf("login", "registration")

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = proceedWithAuthToken(chain)
        // Refresh-token / auto-login only on a 401 response.
        if (response.code != 401) return response

        val path = chain.request().url.pathSegments.first()
        if (skipAuthPaths.contains(path)) return response

        // Without a stored token there is nothing to refresh, so the session is cleared.
        if (preferencesHelper.accessToken.isBlank()) {
            runBlocking {
                logoutRepository.clearSession()
            }
            return response
        }

        // The first 401 response is not returned, so it is closed before the request is sent
        // again.
        response.close()
        // -1 means no auto-login code was received, and it stays -1 when the refresh succeeds.
        var autoLoginCode = -1

        runBlocking {
            val result = refreshTokenRepository.refreshToken()
            // Auto-login is only attempted when the token refresh failed.
            if (result.isFailure) {
                if (featureConfig.isEnabled(FeatureFlag.AUTO_LOGIN)) {
                    val xndal = preferencesHelper.xndal
                    val fingerprintVisitorId = preferencesHelper.fingerprintVisitorId
                    // This shadows the outer response and holds the auto-login result.
                    val response = autoLoginRepository.autoLogin(xndal, fingerprintVisitorId)
                    autoLoginCode = response?.code ?: -1
                    response?.response?.let { resp ->
                        preferencesHelper.accessToken = resp.token ?: ""
                        preferencesHelper.xndal = resp.xndal ?: ""
                    }
                }
            }
        }

        // The token is read again here, so the retry uses the refreshed or auto-login token, or no
        // header if it became empty.
        response = proceedWithAuthToken(chain)

        // This also runs after a successful refresh, because the code is still -1. For example, a
        // retry that returns 200 sets the logged-out state to false.
        if (autoLoginCode != 200) {
            val isLoggingOut = response.code == 401
            loginState.cache.setLoggedOut(isLoggingOut)
            loginState.loggedOut.value = isLoggingOut
        }

        return response
    }

    private fun proceedWithAuthToken(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // Only an empty token is left out, so a blank token of spaces would still be sent.
        if (preferencesHelper.accessToken.isNotEmpty()) {
            request.addHeader("X-ND-MobileToken", preferencesHelper.accessToken)
        }
        return chain.proceed(request.build())
    }
}
