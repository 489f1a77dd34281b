/*
 * Wraps chat API calls for the overlay flow, turning any thrown error into false or null so
 * callers get no exceptions. fetchMatch and shouldShowOverlay share
 * preferences.garvaNixOverlayDate: fetchMatch stamps it when the server offers a profile, and
 * shouldShowOverlay then blocks further fetches for the rest of that calendar day.
 */
package com.talvilio.android.overlay.garvanix.data

import android.text.format.DateUtils
import com.jalriza.talvilio.data.profile.model.local.ProfileCache
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.Profile
import java.util.Date
import app.remoteconfig.defaults.ChatOverlayTimeoutConfig
import app.network.ChatApi

class GarvaNixOverlayRepository(
    private val api: ChatApi,
    private val favoriteStore: ProfileCache,
    private val preferences: PreferencesHelper,
    private val remoteConfig: RemoteConfig
) {
    // Remote config value is in minutes, converted to milliseconds
    val overlayDelay = lazy {
        (remoteConfig.getInt(ChatOverlayTimeoutConfig.INSTANCE) as Int) * 60 * 1000L
    }

    suspend fun addFavorite(userId: Int): Boolean {
        return try {
            api.addFavorite(userId)
            // This runs only when the API call did not throw, so a failed request leaves the
            // cached liked state unchanged.
            favoriteStore.setLiked(userId, true)
            true
        } catch (ignore: Throwable) {
            false
        }
    }

    suspend fun fetchMatch(): Profile? {
        if (!shouldShowOverlay()) return null

        return try {
            val chatOverlayProfile =
                api.getChatSuggestions().response?.let { data ->
                    data.chatOverlayProfiles.apply {
                        // The date is stamped only when the flag is set and the list is non-empty,
                        // so an empty list leaves today open for another try. With the flag off,
                        // takeIf drops the first profile.
                        if (data.showGarvaNixOverlay) {
                            if (isNotEmpty()) preferences.garvaNixOverlayDate = Date().time
                        }
                    }.firstOrNull()?.takeIf { data.showGarvaNixOverlay }
                }

            chatOverlayProfile
        } catch (ignore: Throwable) {
            null
        }
    }

    suspend fun getProfile(username: String): Profile? {
        return try {
            api.getProfile(username, 0).response?.profile
        } catch (ignore: Throwable) {
            null
        }
    }

    suspend fun sendMessage(receivedId: Int, body: String, type: Gender): Boolean {
        return try {
            api.sendMessage(receivedId, body, type)
            true
        } catch (ignore: Throwable) {
            false
        }
    }

    /**
     * A blank token returns false without checking the date. Otherwise, a date stamped earlier
     * today makes isToday true, and the result is false.
     */
    fun shouldShowOverlay(): Boolean {
        return preferences.accessToken.isNotBlank()
                && !DateUtils.isToday(preferences.garvaNixOverlayDate)
    }
}
