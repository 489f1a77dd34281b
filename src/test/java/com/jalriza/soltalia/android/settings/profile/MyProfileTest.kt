/*
 * Launches MainActivity with a stored session, switches the bottom navigation to the profile tab,
 * and drives my profile and edit profile through compose. It checks destination ids, the text on
 * screen and the member fields the backend stores. shown matches case-insensitively as a
 * substring, so it also finds text inside longer labels. await polls for up to ten seconds and
 * returns either way, which leaves the next assertion to fail. The edit test is one sequence in
 * which every step starts from the screen the previous step left.
 */
package com.jalriza.soltalia.android.settings.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import backend.Backend
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J090–J093: my profile tab and edit profile, through MainActivity, signed in as anna. */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns false instead of throwing when nothing matches, so it can be polled.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) AppHarness.idle(4)
        // One more idle after the loop lets work started by the last change finish before the
        // caller asserts.
        AppHarness.idle(4)
    }

    /** Anna's stored session, her profile tab open. */
    private fun openMyProfile(): ActivityScenario<MainActivity> {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        // Idles 40 rounds so the first screen is up before the tab changes.
        val scenario = AppHarness.launchMain<MainActivity>().also { AppHarness.idle(40) }
        // Switches tabs through the bottom navigation's selected item rather than a tap.
        scenario.onActivity { it.bindings.bottomNavigationView.selectedItemId = R.id.profile_bottom_navigation }
        // The seeded bio showing means the profile has loaded.
        await { shown("Coffee, climbing and old films.") }
        return scenario
    }

    @Test
    fun theProfileTabShowsMyProfile() {
        val scenario = openMyProfile()
        scenario.onActivity { assertEquals(R.id.profile_bottom_navigation, it.navController.currentDestination!!.id) }
        // A substring match on the username; finding the first node is enough.
        compose.onAllNodesWithText("anna", substring = true)[0].assertExists()

        // J091: its account-settings button opens the settings hub.
        compose.onNodeWithText("Account settings", ignoreCase = true).performScrollTo().performClick()
        // Gives the navigation time to finish before the destination is read.
        AppHarness.idle(10)
        scenario.onActivity { assertEquals(R.id.settingsFragment, it.navController.currentDestination!!.id) }
    }

    @Test
    fun editedBioIsSavedAndLeavingWithUnsavedChangesAsksFirst() {
        val scenario = openMyProfile()
        compose.onNodeWithText("Edit profile info", ignoreCase = true).performScrollTo().performClick()
        // The bio also shows on the profile screen, so the Save button is what proves edit profile
        // is open.
        await { shown("Coffee, climbing and old films.") && shown("Save") }
        scenario.onActivity { assertEquals(R.id.editProfileFragment, it.navController.currentDestination!!.id) }

        // A bio under two characters shows its error and isn't saved.
        compose.onNodeWithText("Coffee, climbing and old films.").performScrollTo().performTextReplacement("B")
        // [0] takes the first node whose whole text is Save, ignoring case.
        compose.onAllNodesWithText("Save", ignoreCase = true)[0].performScrollTo().performClick()
        AppHarness.idle(10)
        assertEquals(true, shown("Please enter at least 2 characters."))
        // The backend still holds the seeded bio, so the failed validation sent nothing.
        assertEquals("Coffee, climbing and old films.", Backend.state.member("anna")!!.fields["about"])

        // J093: with the bio changed, back asks first; "No" stays on edit profile.
        compose.onNodeWithText("B").performScrollTo().performTextReplacement("Bouldering now.")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        await { shown("Leave without saving?") }
        compose.onNodeWithText("No", ignoreCase = true).performClick() // fails unless the question shows
        AppHarness.idle(4)
        // Answering "No" closes the question.
        assertFalse(shown("Leave without saving?"))
        // The photos exit asks too.
        compose.onNodeWithText("Upload photos", ignoreCase = true).performScrollTo().performClick()
        await { shown("Leave without saving?") }
        compose.onNodeWithText("No", ignoreCase = true).performClick()
        AppHarness.idle(4)
        // Still on edit profile after both refusals.
        scenario.onActivity { assertEquals(R.id.editProfileFragment, it.navController.currentDestination!!.id) }

        // The stored zodiac shows; a height and a body type picked (each the first "Select" in turn) are saved too.
        compose.onNodeWithText("Pisces").performScrollTo()
        // Each pick replaces its Select label, so after 172cm is chosen, index 0 finds the
        // body-type field.
        compose.onAllNodesWithText("Select")[0].performScrollTo().performClick()
        compose.onNodeWithText("172cm").performScrollTo().performClick()
        compose.onAllNodesWithText("Select")[0].performScrollTo().performClick()
        compose.onNodeWithText("Athletic").performClick()

        // J092: saved, the backend keeps it; back then leaves without asking, and my profile shows it.
        compose.onAllNodesWithText("Save", ignoreCase = true)[0].performScrollTo().performClick()
        // Waits on the backend, since the save completes asynchronously.
        await { Backend.state.member("anna")!!.fields["about"] == "Bouldering now." }
        assertEquals("Bouldering now.", Backend.state.member("anna")!!.fields["about"])
        // The location, never edited, stays as seeded.
        assertEquals("Berlin, Germany", Backend.state.member("anna")!!.fields["full_location"])
        // Body type is stored as a lowercase key, and height as centimetres without the unit.
        assertEquals("athletic", Backend.state.member("anna")!!.fields["body_type"])
        assertEquals("172", Backend.state.member("anna")!!.fields["height"])
        AppHarness.idle(10)
        // With nothing unsaved, back returns to the profile tab without asking.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        await { shown("Edit profile info") }
        scenario.onActivity { assertEquals(R.id.profile_bottom_navigation, it.navController.currentDestination!!.id) }
        await { shown("Bouldering now.") }
        assertEquals(true, shown("Bouldering now.") && shown("Athletic"))

        // Reopened, edit profile shows the stored height once the profile has loaded.
        compose.onNodeWithText("Edit profile info", ignoreCase = true).performScrollTo().performClick()
        // Waits for the height, which shows only once the stored profile has loaded.
        await { shown("Save") && shown("172cm") }
        scenario.onActivity { assertEquals(R.id.editProfileFragment, it.navController.currentDestination!!.id) }
        assertEquals(true, shown("172cm"))
    }
}
