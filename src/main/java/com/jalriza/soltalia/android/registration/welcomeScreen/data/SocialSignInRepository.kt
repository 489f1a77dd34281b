/*
 * Exchanges a Google token for the app's auth state. It sends the token, the stored fingerprint
 * visitor id and the account info name to the login API, then maps the reply to sign-in, sign-up
 * or error. Any exception thrown along the way becomes AuthError rather than escaping.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.data

import client.ClientInfo as AccountInfo
import auth.AuthState
import registration.google.GoogleLoginApi
import soltalia.android.architecture.extensions.fold as getOrRecover
import soltalia.android.architecture.helpers.PreferencesHelper

public class SocialSignInRepository(
    private val api: GoogleLoginApi,
    private val preferencesHelper: PreferencesHelper,
    private val accountInfo: AccountInfo
) {
    public suspend fun tryGoogleSignIn(applicationGoogleToken: String): AuthState {
        return runCatching {
            val response = api.googleLogin(
                token = applicationGoogleToken,
                visitorId = preferencesHelper.fingerprintVisitorId,
                deviceName = accountInfo.name
            )
            // A null response ends the block early with an error result instead of throwing.
            val wrapper = response.response
                ?: return@runCatching AuthState.AuthError(Exception("response is null"))
            val token = wrapper.token
            // A null token yields SignUp carrying the reply's email. A present token yields SignIn
            // with that token.
            if (token == null) AuthState.SignUp(wrapper.email) else AuthState.SignIn(token)
        }.getOrRecover { throwable -> AuthState.AuthError(throwable) }
    }
}
