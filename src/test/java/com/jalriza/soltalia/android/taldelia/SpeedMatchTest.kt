/*
 * Drives the speed-match stack end to end against the backend. Each test signs in, turns on the
 * rewind flag through remote config, then opens the stack by asking the Koin-provided view model
 * to fetch profiles, and polls until a card is shown. Swipes are held by the view model, and only
 * sendAllResponseForPreviousProfile makes the backend see them, so backend assertions wait after
 * that call. Navigation is watched on the shared NavigationController's action flow, and
 * awaitUntil pumps the Robolectric main looper so work posted there can run.
 */
package com.jalriza.soltalia.android.taldelia

import android.os.Looper
import backend.Backend
import backend.NotificationRoutes
import backend.SpeedMatchRoutes
import behaviour.ChatMatchEventListener
import events.ChatMatchEventPublisher
import com.jalriza.soltalia.android.signInWithClients
import com.jalriza.soltalia.android.taldelia.viewModel.TaldeLiaViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavigationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.openrelationship.main.R
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigHolder
import soltalia.android.ui.navigation.NavigationAction.Action
import store.UserProfileStore

/**
 * Speed match (J085, J086) and "It's a match!" (J089) through taldeLiaModule's repository, data source and view model
 * and the its-a-match graph's screen, against the replacement backend, signed in as the seed member "anna".
 */
@RunWith(RobolectricTestRunner::class)
class SpeedMatchTest {
    /**
     * An empty rule launches no activity; the first test attaches its own host later, and
     * onNodeWithText searches whatever Compose content is then on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by open(); reading it before open() throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TaldeLiaViewModel

    @Before
    fun signIn() {
        signInWithClients("anna")
        // Rewind is behind the REWIND flag: switched on server-side, as the console would.
        FirebaseRemoteConfig.getInstance().publish(mapOf("rewind_enabled" to true))
        // The app's holder fetches and activates the server-side values, as at start.
        GlobalContext.get().get<RemoteConfigHolder>()
    }

    /** Opens the stack as the screen does: the view model fetches it. */
    private fun open() {
        viewModel = GlobalContext.get().get()
        viewModel.fetchProfilesAndLoadLocally(delay = false)
        // An empty username means no card has reached the UI state yet.
        awaitUntil { viewModel.currentProfileUi.value.username.isNotEmpty() }
    }

    /**
     * The condition is checked before the deadline, so an already true condition returns at once.
     * Each round idles the main looper so posted coroutines and state updates run, then sleeps 10
     * ms for background threads. After 10 seconds check throws IllegalStateException("timed out").
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The username on the top card; the tests compare it to tell when the stack moved on or came
     * back.
     */
    private fun shown() = viewModel.currentProfileUi.value.username

    @Test
    fun likingAMemberWhoLikedTheUserIsAMatch() {
        val anna = Backend.state.member("anna")!!
        val ben = Backend.state.member("ben")!!
        // The other member likes the signed-in one before the stack loads, so a like back
        // completes a mutual like.
        NotificationRoutes.like(ben.id, anna.id)
        open()
        assertTrue(shown().startsWith("ben"))

        viewModel.matchMember(isSwiped = true)
        val router = GlobalContext.get().get<NavigationController>()
        // first suspends until a matching action is emitted; withTimeout turns a missing
        // navigation into a TimeoutCancellationException after 10 s instead of a hang.
        val action = runBlocking { withTimeout(10_000) { router.navigationActions.first { it.action is Action.NavigateToItsAMatch } } }
        assertEquals(ben.username, UserProfileStore.matchedProfile?.username)
        assertTrue(action.action is Action.NavigateToItsAMatch)
        // The swipe counts toward the display behaviour's overlays.
        assertEquals(1, (GlobalContext.get().get<ChatMatchEventListener>() as ChatMatchEventPublisher).showProbabilityFlow().value)

        // Leaving the screen sends the held swipes: the like makes the match on the backend.
        viewModel.sendAllResponseForPreviousProfile()
        // The send completes asynchronously, so the backend is polled until it records the match.
        awaitUntil { NotificationRoutes.matched(anna.id, ben.id) }

        // The its-a-match graph's screen shows ben, and "Send a message" opens the chat with him.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.its_a_match_nav_graph)
        // commitNow runs the transaction synchronously, so the graph's start screen exists before
        // the Compose queries below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        compose.onNodeWithText("You and ben").assertExists()
        // The semantics action calls the node's click handler directly, without a touch gesture.
        compose.onNodeWithText("Send a message", ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        val chat = runBlocking { withTimeout(10_000) { router.navigationActions.first { it.action is Action.NavigateToChat } } }
        assertEquals("ben", (chat.action as Action.NavigateToChat).username)
    }

    @Test
    fun passThenRewindBringsTheCardBack() {
        val anna = Backend.state.member("anna")!!
        open()
        val first = shown()
        // A pass on the first card; once the next card shows, actionEnabled being true means a
        // rewind is available.
        viewModel.unmatchMember(isSwiped = true)
        awaitUntil { shown() != first }
        assertTrue(viewModel.actionEnabled.value)

        viewModel.previousMember()
        awaitUntil { shown() == first }
        // After one rewind there is nothing left to undo, so the action is off again.
        assertFalse(viewModel.actionEnabled.value)

        // Passed again and sent: the backend leaves that member out of the next stack.
        viewModel.unmatchMember(isSwiped = true)
        awaitUntil { shown() != first }
        viewModel.sendAllResponseForPreviousProfile()
        // passed is keyed by member id; orEmpty covers the time before any entry exists.
        awaitUntil { SpeedMatchRoutes.passed[anna.id].orEmpty().isNotEmpty() }
        // The passed member must have no like from the signed-in member, which tells a pass apart
        // from a like.
        assertFalse(NotificationRoutes.liked(anna.id, SpeedMatchRoutes.passed[anna.id]!!.first()))
    }
}
