/*
 * Drives the member profile screen under Robolectric. A FragmentActivity hosts a NavHostFragment
 * built from the member profile graph and started with the global action's arguments, and Compose
 * test queries act on the fragment's UI. Each test signs in as anna before the host is added, then
 * waits through awaitMain until the view model has loaded ben. The checks read back what reached
 * the backend, such as visit notifications and chat messages, as well as what is drawn.
 */
package com.jalriza.soltalia.android.memberProfile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.nav.args.ActionGlobalToMemberProfileNavGraph
import backend.Backend
import backend.ChatRoutes
import backend.NotificationRoutes
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileFragment
import com.jalriza.soltalia.android.memberProfile.model.ui.SendMessageDialog
import com.jalriza.soltalia.android.signInWithClients
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The member profile screen in its nav graph, opened with the arguments the results send. */
@RunWith(RobolectricTestRunner::class)
class MemberProfileScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: FragmentActivity
    private lateinit var host: NavHostFragment
    /**
     * A getter rather than a stored field, so it reads the host's primary fragment at each use and
     * follows navigation; the cast fails if that fragment isn't a MemberProfileFragment.
     */
    private val screen get() = host.childFragmentManager.primaryNavigationFragment as MemberProfileFragment

    /** Ben's profile, opened in its graph with the arguments the global action gives it (the welcome screen starts the app's graph). */
    @Before
    fun openBen() {
        signInWithClients("anna")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host = NavHostFragment.create(R.navigation.member_profile_nav_graph, ActionGlobalToMemberProfileNavGraph("ben", true, false).arguments)
        // commitNow makes the host and its first destination exist before the wait that follows,
        // and marking the host primary lets its child manager report the fragment that screen
        // reads.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        awaitMain { screen.viewModel.memberProfileVisual.value.username == "ben" }
    }

    @Test
    fun visitIsRecordedAndNextShowsTheNextMember() {
        // Opening the profile records a visit on the backend: ben's unread VISITS count reaches 1.
        awaitMain { NotificationRoutes.unread(Backend.state.member("ben")!!.id, "VISITS") == 1 }

        val next = activity.getString(R.string.profile_next_profile).uppercase()
        // performScrollTo throws until the upper-cased button is composed and reachable, so
        // runCatching turns it into a condition that awaitMain retries.
        awaitMain { runCatching { compose.onNodeWithText(next).performScrollTo() }.isSuccess }
        compose.onNodeWithText(next).performClick()
        // After ben, the next member is the couple account carlaanddan.
        awaitMain { screen.viewModel.memberProfileVisual.value.username == "carlaanddan" }
        // The couple's second tab shows his stored details.
        awaitMain { runCatching { compose.onNodeWithText("Man", ignoreCase = true).performScrollTo().performClick() }.isSuccess }
        awaitMain { runCatching { compose.onNodeWithText("Gemini").performScrollTo() }.isSuccess }
        // Having moved forward, a previous button now exists, and the nav controller's destination
        // is still the profile fragment.
        compose.onNodeWithText(activity.getString(R.string.profile_prev_profile).uppercase()).assertExists()
        assertEquals(R.id.memberProfileFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun askingForAPhotoSendsTheFirstMessage() {
        // Ben has no photo: the gallery's place asks for one.
        val ask = activity.getString(R.string.profile_ask_photo_single)
        awaitMain { runCatching { compose.onNodeWithText(ask, ignoreCase = true).performClick() }.isSuccess }
        // The ask navigates to the send message dialog. single() then fails unless exactly one
        // such dialog is among the host's children.
        awaitMain { host.navController.currentDestination!!.id == R.id.sendMessageDialog }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<SendMessageDialog>().single()
        assertEquals("ben", dialog.getBinding().title.text.toString())

        // Sending without editing posts the prepared ask-for-photo text, and single() also proves
        // that only one message went out.
        dialog.getBinding().sendButton.performClick()
        awaitMain { ChatRoutes.messages.isNotEmpty() }
        val sent = ChatRoutes.messages.single()
        assertEquals(Backend.state.member("ben")!!.id, sent.receiver)
        assertEquals(activity.getString(R.string.profile_ask_for_photo_message), sent.body)
    }
}
