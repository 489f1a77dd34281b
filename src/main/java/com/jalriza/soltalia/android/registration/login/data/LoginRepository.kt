/*
 * Signs a user in through the login API, saves the returned access token and user id in
 * preferences, then loads and returns the profile. Any exception from these steps becomes a failed
 * Result.
 */
package com.jalriza.soltalia.android.registration.login.data

import app.user.User
import client.ClientInfo as AppInfo
import auth.login.LoginApi
import com.jalriza.soltalia.android.settings.profile.data.ProfileRepository
import soltalia.android.architecture.helpers.PreferencesHelper

class LoginRepository(
    private val api: LoginApi,
    private val preferences: PreferencesHelper,
    private val profileRepository: ProfileRepository,
    private val appInfo: AppInfo,
) {

    suspend fun login(
        email: String, password: String,
    ): Result<User> = runCatching {
        val response = api.login(
            identifier = email,
            password = password,
            visitorId = preferences.fingerprintVisitorId,
            deviceName = appInfo.name,
        ).response
        // If the profile fetch that follows fails, the token and user id written here stay stored.
        preferences.accessToken = response.token
        preferences.currentUserId = response.userId
        profileRepository.getProfile().getOrThrow()
    }
}
