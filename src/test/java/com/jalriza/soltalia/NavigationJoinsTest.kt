/*
 * Reaches screens from `MainActivity` by taps and checks where navigation lands and what reaches
 * the backend. `signedIn` starts the backend, stores anna's session, runs optional backend setup
 * and waits for home. `await` polls any condition for up to ten seconds while pumping the main
 * looper. When a test stops Compose's clock, `await` also advances that clock itself. Destination
 * checks read the activity's `NavController`, and text checks search Compose semantics by
 * substring, ignoring case.
 */
package com.jalriza.soltalia

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.multipleSelection.MultipleSelectionDialog
import backend.Backend
import backend.ChatRoutes
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Screens and results the navigation bus and the nav graphs join, reached from MainActivity by taps. */
@RunWith(RobolectricTestRunner::class)
class NavigationJoinsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set inside `onActivity` and then read by `at()` and by the tab and back-press steps.
     */
    private lateinit var activity: MainActivity

    /**
     * Any node whose text contains the string, in any case, counts as shown.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            AppHarness.idle(2)
            // With auto-advance off, Compose's clock only moves here, 100 ms per loop, so
            // animations and delays can progress.
            if (!compose.mainClock.autoAdvance) compose.mainClock.advanceTimeBy(100)
        }
        // The final check turns a timeout into a failed assertion.
        assertTrue(condition())
    }

    private fun at() = activity.navController.currentDestination?.id

    /** MainActivity with anna's stored session, at home; [before] runs on the backend first. */
    private fun signedIn(before: () -> Unit = {}) {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        // Runs after the session is stored but before launch, so its data is there when home first
        // loads.
        before()
        AppHarness.launchMain<MainActivity>().onActivity { activity = it }
        await { at() == R.id.home_bottom_navigation }
    }

    @Test
    fun deletingAConversationFromTheChatAsksFirst() {
        // Ben's message exists before launch, so the inbox lists the conversation.
        signedIn { ChatRoutes.send(Backend.state.member("ben")!!, Backend.state.member("anna")!!, "Hi anna") }
        activity.bindings.bottomNavigationView.selectedItemId = R.id.inbox_bottom_navigation
        await { shown("Hi anna") }
        // The chat's spinners run forever: its clock is moved by hand.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Hi anna").performClick()
        await { at() == R.id.chatFragment && shown("Hi anna") }

        // J075, J137: the header's ⋮ (the button after the back arrow), "Delete messages", then "No" keeps the conversation; "Yes" deletes it.
        val moreOptions = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // The No pass must leave the message visible to anna, so the Yes pass works on the same
        // conversation.
        for (answer in listOf("No", "Yes")) {
            compose.onAllNodes(moreOptions)[1].performClick()
            await { shown("Delete messages") }
            compose.onNodeWithText("Delete messages", ignoreCase = true).performClick()
            await { shown("Delete all messages") }
            // This server answers before the dialog's closing frame; it waits for it here, as a real one would.
            synchronized(Backend.state) {
                compose.onNodeWithText(answer, ignoreCase = true).performClick()
                // While the lock is held, 100 ms of main looper time lets the dialog close before
                // the server answers.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
            await { !shown("Delete all messages") }
            // `single()` requires exactly one message. It is hidden for someone only after Yes.
            await { ChatRoutes.messages.single().hiddenFor.isNotEmpty() == (answer == "Yes") }
        }
        // After Yes, the chat closes back to the inbox, and the conversation disappears from it.
        await { at() == R.id.inbox_bottom_navigation }
        await { !shown("Hi anna") }
        assertFalse(shown("Hi anna"))
    }

    @Test
    fun languagesPickedInTheirDialogReachTheFormAndAreSent() {
        signedIn()
        activity.bindings.bottomNavigationView.selectedItemId = R.id.profile_bottom_navigation
        await { shown("Edit profile info") }
        compose.onNodeWithText("Edit profile info", ignoreCase = true).performScrollTo().performClick()
        await { at() == R.id.editProfileFragment && shown("Languages spoken") }

        // J092, J138: the languages field opens the multiple-selection dialog; the checked one reaches the form.
        compose.onAllNodesWithText("Select").onLast().performScrollTo().performClick()
        // The lookup is a lambda so each poll reads the nav host's current child fragments.
        val dialogs = { activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.filterIsInstance<MultipleSelectionDialog>() }
        await { at() == R.id.multipleSelectionDialog && dialogs().isNotEmpty() }
        val dialog = dialogs().single().requireDialog()
        // Lets 100 ms of main looper time pass so the dialog's list can lay out its rows before
        // they are looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The row is found at the position equal to the enum's ordinal. The `!!` fails if that row
        // has no view holder.
        val french = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(Language.FRENCH.ordinal)!!
        (french.itemView as ViewGroup).getChildAt(0).performClick()
        dialog.findViewById<View>(R.id.saveButton)!!.performClick()
        await { at() == R.id.editProfileFragment && shown("French") }

        // Saved, the request carries them.
        compose.onAllNodesWithText("Save", ignoreCase = true)[0].performScrollTo().performClick()
        // The backend stores the chosen languages as a list of lowercase names.
        await { Backend.state.member("anna")!!.fields["languages"] == listOf("french") }
        assertEquals(listOf("french"), Backend.state.member("anna")!!.fields["languages"])
    }

    @Test
    fun afterALogInBackLeavesHomeInsteadOfReturningToTheLoginForm() {
        // No session is stored, so the app starts logged out and the login form is reached by
        // taps.
        AppHarness.startBackend()
        AppHarness.launchMain<MainActivity>().onActivity { activity = it }
        compose.onNodeWithText("Log in", ignoreCase = true).performClick()
        await { at() == R.id.loginFragment }
        compose.onNode(hasSetTextAction() and hasText("Enter your email or username")).performTextInput("anna")
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("secret1")
        // Several nodes read "Log in", and the last one is the one clicked.
        compose.onAllNodesWithText("Log in", ignoreCase = true).onLast().performScrollTo().performClick()
        await { at() == R.id.home_bottom_navigation }

        // Item 8: nothing lies under home, so Back leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHarness.idle()
        // A finishing activity shows that Back had nothing left to return to.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMemberTappedInTheHomeListOpensTheirProfile() {
        signedIn()
        await { shown("ben") }
        // The first node with ben's name is tapped.
        compose.onAllNodesWithText("ben")[0].performClick()
        await { at() == R.id.memberProfileFragment }
        // The profile destination receives the member's username as its argument.
        assertEquals("ben", activity.navController.currentBackStackEntry?.arguments?.getString("username"))
    }
}
