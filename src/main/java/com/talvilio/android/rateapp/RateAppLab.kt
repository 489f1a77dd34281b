/*
 * Counts app launches in preferences and shows the rating prompt once the count reaches a remotely
 * configured threshold, provided the feature flag is on.
 */
package com.talvilio.android.rateapp

import android.app.Activity
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import soltalia.android.architecture.helpers.PreferencesHelper
import kotlinx.coroutines.delay
import ta.RateAppFeature
import ta.RateAppRemoteKey

class RateAppLab(
  private val reviewLauncher: RateAppPrompt,
  private val remoteConfig: RemoteConfig,
  private val featureConfig: FeatureConfig,
  private val preferences: PreferencesHelper,
) {
  /** Counts one more app launch towards the rating prompt's threshold. */
  fun countAppLaunch() {
    preferences.rateAppCount += 1
  }

  suspend fun maybeShowRateAppDialog(activity: Activity) {
    when {
      !featureConfig.isEnabled(RateAppFeature) -> return
      // With a threshold of 5, a count of 4 returns early and a count of 5 goes on to the prompt.
      preferences.rateAppCount < remoteConfig.getInt(RateAppRemoteKey) -> return
      else -> {
        // If the coroutine is cancelled during this wait, no prompt is shown and the count is
        // kept.
        delay(15_000L)
        reviewLauncher.showRateDialog(activity)
        // Runs only after showRateDialog returns, which includes review errors that the prompt
        // catches itself. Any other exception skips the reset.
        preferences.rateAppCount = 0
      }
    }
  }
}
