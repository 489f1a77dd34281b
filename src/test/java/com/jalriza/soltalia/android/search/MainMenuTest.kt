/*
 * Signs in, renders the bottom-sheet menu inside a compose rule with the global Koin context,
 * clicks its settings entry and reads the first action the NavigationController emits. The test
 * waits up to five seconds for that action and expects the profile-settings jump.
 */
package com.jalriza.soltalia.android.search

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalriza.soltalia.android.search.bottomsheet.BottomSheetScreenWrapper
import com.jalriza.soltalia.android.signInWithClients
import com.openrelationship.main.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavigationController
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import soltalia.android.ui.navigation.NavigationAction

/** The main menu's screen with its view model from the app's Koin: an option sends its jump on the navigation bus. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {

    /**
     * createComposeRule hosts whatever setContent gives it in an activity of its own, so no
     * MainActivity is launched here.
     */
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun settingsOptionSendsTheSettingsJump() {
        signInWithClients("anna")
        // KoinContext hands the composables this test's Koin, so no stale default is kept for later tests.
        compose.setContent { KoinContext(GlobalContext.get()) { BottomSheetScreenWrapper(behavior = BottomSheetBehavior()) } }

        // The label is read from resources, so the test matches the string the app currently
        // shows.
        val settings = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.bottom_sheet_settings)
        // Scrolls first, since the entry may sit below the visible part of the sheet.
        compose.onNodeWithText(settings).performScrollTo().performClick()

        // withTimeout turns a missing action into a TimeoutCancellationException after 5000 ms
        // instead of a hang.
        val sent = runBlocking { withTimeout(5_000) { GlobalContext.get().get<NavigationController>().navigationActions.first() } }
        assertEquals(NavigationAction.Action.NavigateToProfileSettings, sent.action)
    }
}
