package com.jalriza.soltalia.android.settings.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.fragment.NavHostFragment
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J090, J091: my profile tab, through MainActivity, signed in as anna. */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun MainActivity.nav() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) AppHarness.idle(4)
        AppHarness.idle(4)
    }

    @Test
    fun theProfileTabShowsMyProfile() {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        val scenario = AppHarness.launchMain<MainActivity>().also { AppHarness.idle(40) }
        scenario.onActivity { it.bindings.bottomNavigationView.selectedItemId = R.id.profile_bottom_navigation }
        await { shown("Coffee, climbing and old films.") }
        scenario.onActivity { assertEquals(R.id.profile_bottom_navigation, it.nav().currentDestination!!.id) }
        compose.onAllNodesWithText("anna", substring = true)[0].assertExists()

        // J091: its account-settings button opens the settings hub.
        compose.onNodeWithText("Account settings", ignoreCase = true).performScrollTo().performClick()
        AppHarness.idle(10)
        scenario.onActivity { assertEquals(R.id.settingsFragment, it.nav().currentDestination!!.id) }
    }
}
