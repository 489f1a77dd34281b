package com.talvilio.android.fcm

import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import featureflag.FeatureFlag.AMPLITUDE as AmplitudeFeature
import soltalia.android.architecture.extensions.fold as orElse
import soltalia.android.architecture.extensions.unwrap
import soltalia.android.architecture.helpers.PreferencesHelper

class FcmRepository(
    private val api: FcmApi,
    private val preferencesHelper: PreferencesHelper,
    private val featureConfig: FeatureConfig
) {
    /** Stores a token the messaging service received; it is sent with the next [saveToken]. */
    fun setToken(token: String) {
        preferencesHelper.fcmToken = token
    }

    /**
     * Any failure from either call is caught, and fcmTokenSent is stored as false instead of
     * propagating.
     */
    suspend fun saveToken() {
        // Check if saving FCM token success
        preferencesHelper.isFcmTokenSent = kotlin.runCatching {
            // If amplitude is enabled, register device with device id
            if (featureConfig.isEnabled(AmplitudeFeature)) {
                api.registerDevice(
                    token = preferencesHelper.fcmToken,
                    deviceId = preferencesHelper.fingerprintVisitorId,
                    os = 1
                )
            } else {
                api.registerAnonymousDevice(
                    token = preferencesHelper.fcmToken,
                    os = 1
                )
            }
            // Reached only when the chosen call returned without throwing.
            return@runCatching true
        }.orElse { false }
    }

    /**
     * Failures are wrapped by runCatching and then handed to unwrap, which decides how they reach
     * the caller.
     */
    suspend fun deleteToken() = kotlin.runCatching {
        api.unregisterDevice(preferencesHelper.fcmToken)
    }.unwrap()
}
