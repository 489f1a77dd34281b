/*
 * Composes the My matches screen inside KoinContext after seeding likes on the backend, then
 * checks both the list and the backend after a match is removed. Compose's waitUntil does the
 * waiting here, with a 10-second limit each time. The screen gets a NavController built from the
 * composition's own context.
 */
package com.jalriza.soltalia.android.notifications

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.NotificationRoutes
import com.jalriza.soltalia.android.signInWithClients
import com.jalriza.soltalia.android.notifications.matches.model.ui.MyMatchesScreenWrapper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext

/** J084: "My matches" lists the user's matches from the backend and removes one on both sides. */
@RunWith(AndroidJUnit4::class)
class MyMatchesTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Collects every matching node, so it neither throws when nothing matches nor fails on
     * duplicates, unlike onNodeWithText.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun listsMatchesAndRemovesOne() {
        val user = signInWithClients("anna")
        // ben and anna like each other (a match); eva only likes anna (a request, not a match).
        val ben = Backend.state.member("ben")!!
        NotificationRoutes.like(ben.id, user.id)
        NotificationRoutes.like(user.id, ben.id)
        NotificationRoutes.like(Backend.state.member("eva")!!.id, user.id)

        compose.setContent { KoinContext { MyMatchesScreenWrapper(navController = NavController(LocalContext.current)) } }
        compose.waitUntil(10_000) { shown("ben") }
        assertFalse(shown("eva"))

        // Invokes the node's click handler through its semantics action instead of injecting a
        // touch.
        compose.onNodeWithText("delete", ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        // yes confirms the removal dialog.
        compose.onNodeWithText("yes", ignoreCase = true).performClick()
        // The list is empty now, so the empty state the screen has shows.
        compose.waitUntil(10_000) { shown("No matches yet") }
        assertFalse(shown("ben"))
        // The match is gone on the backend, while eva's one-sided like survives the removal.
        assertFalse(NotificationRoutes.matched(user.id, ben.id))
        assertTrue(NotificationRoutes.liked(Backend.state.member("eva")!!.id, user.id))
    }
}
