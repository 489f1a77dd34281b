package com.jalriza.soltalia.android.memberProfile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.nav.args.ActionGlobalToMemberProfileNavGraph
import backend.Backend
import backend.NotificationRoutes
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileFragment
import com.jalriza.soltalia.android.signInWithClients
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The member profile screen in its nav graph, opened with the arguments the results send: the visit is recorded, and Next shows the next member. */
@RunWith(RobolectricTestRunner::class)
class MemberProfileScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun opensFromTheGlobalActionAndStepsToTheNextMember() {
        loadProfileDependencies()
        signInWithClients("anna")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The profile's graph with the arguments the global action gives it (the welcome screen starts the app's graph).
        val host = NavHostFragment.create(R.navigation.member_profile_nav_graph, ActionGlobalToMemberProfileNavGraph("ben", true, false).arguments)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val screen = { host.childFragmentManager.primaryNavigationFragment as MemberProfileFragment }
        awaitMain { screen().viewModel.memberProfileVisual.value.username == "ben" }
        // The visit is recorded: it shows among Ben's unread views.
        awaitMain { NotificationRoutes.unread(Backend.state.member("ben")!!.id, "VISITS") == 1 }

        val next = activity.getString(R.string.profile_next_profile).uppercase()
        awaitMain { runCatching { compose.onNodeWithText(next).performScrollTo() }.isSuccess }
        compose.onNodeWithText(next).performClick()
        awaitMain { screen().viewModel.memberProfileVisual.value.username == "carla_and_dan" }
        compose.onNodeWithText(activity.getString(R.string.profile_prev_profile).uppercase()).assertExists()
        assertEquals(R.id.memberProfileFragment, host.navController.currentDestination!!.id)
    }
}
