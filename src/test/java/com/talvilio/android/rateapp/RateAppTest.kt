/*
 * Checks the rate-app flow wired by Koin. RemoteConfig is initialized and the main looper idled so
 * its defaults are in place. RateAppLab then counts launches into PreferencesHelper's
 * rateAppCount, and maybeShowRateAppDialog decides from that count whether to ask, resetting it
 * once it does.
 */
package com.talvilio.android.rateapp

import android.app.Activity
import android.os.Looper
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import soltalia.android.architecture.helpers.PreferencesHelper

/** J108: the rating prompt through the app's rateAppModule and remote config defaults. */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {

    @Test
    fun promptsOnceTheLaunchCountReachesTheRemoteThresholdThenCountsAnew() = runTest {
        val koin = GlobalContext.get()
        koin.get<RemoteConfig>().initialize {}
        shadowOf(Looper.getMainLooper()).idle()
        val preferences = koin.get<PreferencesHelper>()
        val lab = koin.get<RateAppLab>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Four launches leave the count one short of the threshold.
        repeat(4) { lab.countAppLaunch() }
        lab.maybeShowRateAppDialog(activity)
        // Below the threshold of 5 launches nothing is asked and the count is kept.
        assertEquals(4, preferences.rateAppCount)

        // The fifth launch reaches the threshold, so the same call now prompts.
        lab.countAppLaunch()
        lab.maybeShowRateAppDialog(activity)
        // The store's review flow ran (no store here: its failure is logged) and the count restarts.
        assertEquals(0, preferences.rateAppCount)
    }
}
