/*
 * Loads the current user's profile from the local user store or from the profile API. It uses the
 * local store only when the offline-mode flag is on and there is no connection. A user it finds is
 * saved through UserDataRepository and then checked against the phone-verification gate. If the
 * gate requires verification, it dispatches navigation to that screen and reports failure. Every
 * outcome comes back as a Result instead of a thrown exception.
 */
package com.jalriza.soltalia.android.settings.profile.data

import com.example.phone_verification.data.phoneVerification.PhoneVerificationNavigator
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.ui.navigation.NavigationAction
import connectivity.ConnectionMonitor
import profileapi.ProfileApi
import app.user.User
import app.database.mapping.ProfileMapper
import navigation.NavigationDispatcher
import featureflag.FeatureFlag.OFFLINE_MODE as OfflineModeFeature

class ProfileRepository(
    private val profileApi: ProfileApi,
    private val userDataRepository: UserDataRepository,
    private val sessionChecker: ConnectionMonitor,
    private val featureConfig: FeatureConfig,
    private val profileMapper: ProfileMapper,
    private val navigator: NavigationDispatcher,
    private val phoneVerificationGate: PhoneVerificationNavigator,
    private val preferencesHelper: PreferencesHelper,
) {
    /**
     * If neither source gives a user, the result is success with a default User() and nothing is
     * saved. Any exception thrown by the API, the mapper, storage or navigation becomes
     * Result.failure.
     */
    suspend fun getProfile(): Result<User> {
        return try {
            val currentUser : User?
            if (featureConfig.isEnabled(OfflineModeFeature) &&
                sessionChecker.isConnected().not()
            ) {
                currentUser = userDataRepository.getCurrentUserData()
            } else {
                val profileResponse =  profileApi.getProfile()
                // xndal is written to preferences whenever the response body is present, even when
                // it has no profile.
                profileResponse.response?.let { preferencesHelper.xndal = it.xndal }
                 currentUser = profileResponse.response?.profile?.let { profile ->
                     profileMapper.fromProfile(profile)
                 }
            }
             // A user read from local storage in offline mode is also saved back here.
             currentUser?.let { user ->
                 userDataRepository.saveUserData(user)
                 userDataRepository.insertProfile(user)


                 // The user is saved before this check, so the data is kept even when verification
                 // blocks the result.
                 if (phoneVerificationGate.requiresVerification(user.userPreferences.phoneVerificationStatus, user.registeredAfterPhoneVerificationEnabled)) {
                     navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToPhoneVerification(user.userPreferences.phoneVerificationStatus)))
                     // This return exits getProfile itself because let is inline. Callers see a
                     // failure and navigation has already been dispatched.
                     return Result.failure(Exception("Phone Verification is showing"))
                 }
             }
            Result.success(currentUser ?: User())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
