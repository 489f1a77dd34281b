/*
 * Tests the member profile view model directly, taken from Koin after signInWithClients has set up
 * anna's session, and reads each result back from NotificationRoutes. openBen waits until ben is
 * loaded and a next member is known. The file also holds helpers that other tests in the package
 * use: awaitMain pumps the main looper until a condition holds, and nextAction catches the first
 * navigation action a call sends.
 */
package com.jalriza.soltalia.android.memberProfile

import android.os.Looper
import backend.Member
import backend.NotificationRoutes
import com.jalriza.soltalia.android.memberProfile.viewModel.MemberProfileViewModel
import com.jalriza.soltalia.android.signInWithClients
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import navigation.NavigationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import soltalia.android.ui.navigation.NavigationAction
import store.UserProfileStore

/** What the user does on a member's profile, through the app's Koin modules and the backend: favorite and like (blocking is MemberProfileFromHomeTest's). */
@RunWith(RobolectricTestRunner::class)
class MemberProfileTest {

    /**
     * Read on each use, so it refers to whatever Koin context is current when the test runs.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var user: Member
    private lateinit var model: MemberProfileViewModel

    @Before
    fun openBen() {
        user = signInWithClients("anna")
        // A fresh view model; setting its username flow is what starts the profile load.
        model = koin.get()
        model.showPrevNext = true
        model.usernameFlow.value = "ben"
        awaitMain { model.memberProfileVisual.value.username == "ben" && model.navigationButtons.value.hasNext }
    }

    @Test
    fun favoriteThenUnfavorite() {
        val ben = model.memberProfileVisual.value.userId
        // updateFavorite toggles: the first call favorites ben and the second removes it, each
        // checked on the UI state and on the backend.
        model.updateFavorite()
        awaitMain { model.memberProfileVisual.value.isFavorite }
        assertTrue(NotificationRoutes.favorited(user.id, ben))

        model.updateFavorite()
        awaitMain { !model.memberProfileVisual.value.isFavorite }
        assertFalse(NotificationRoutes.favorited(user.id, ben))
    }

    @Test
    fun likeBackMakesAMatchAndOpensItsAMatch() {
        val ben = model.memberProfileVisual.value.userId
        // Ben liked the user first, so the user's like is answered with the match.
        NotificationRoutes.like(ben, user.id)
        // nextAction starts listening before updateMatch runs, so the navigation action it sends
        // isn't missed.
        val sent = nextAction { model.updateMatch() }
        assertTrue(sent.action is NavigationAction.Action.NavigateToItsAMatch)
        assertEquals("ben", UserProfileStore.matchedProfile!!.username)
        assertTrue(NotificationRoutes.matched(user.id, ben))
    }
}

/** The next action [act] sends on the navigation bus. */
@OptIn(ExperimentalCoroutinesApi::class)
private fun nextAction(act: () -> Unit): NavigationAction {
    // The collector starts on IO before act runs, and first() ends the collection after a single
    // action.
    val sent = CoroutineScope(Dispatchers.IO).async { GlobalContext.get().get<NavigationController>().navigationActions.first() }
    act()
    // getCompleted may only be called once the Deferred is done, hence the wait; if the collection
    // failed, it rethrows that failure.
    awaitMain { sent.isCompleted }
    return sent.getCompleted()
}

/** Runs the main looper until [done] holds, giving the backend's thread time to answer. */
internal fun awaitMain(done: () -> Boolean) {
    // At most 200 rounds of idling plus 20 ms of sleep, about 4 seconds of wall time, before the
    // AssertionError.
    repeat(200) {
        // Idling runs main-thread work posted by the backend's answers before the condition is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}
