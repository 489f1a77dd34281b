package com.jalriza.soltalia

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A01: the Application starts Koin and MainActivity shows the first screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun MainActivity.shown() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun startsOnTheWelcomeScreenWithoutTheBottomBar() {
        AppHarness.launchMain<MainActivity>().onActivity {
            assertEquals(R.id.welcomeFragment, it.shown())
            assertEquals(View.GONE, it.bindings.bottomNavigationView.visibility)
        }
    }
}
