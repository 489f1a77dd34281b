/*
 * Opens ben's profile inside MainActivity as anna, going from the home tab to the speed-match tab
 * and then to TaldeLiaFragment's info button. openBen runs that sequence and can run extra checks
 * while home is shown. awaitMain and AppHarness.idle advance the looper until navigation settles.
 * The tests click Compose nodes found by text and confirm dialogs by matching only inside them.
 * Results are checked in ProfileRoutes and GalleryRoutes, while post sends setup requests as a
 * given member over plain HTTP.
 */
package com.jalriza.soltalia.android.memberProfile

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import backend.GalleryRoutes
import backend.Member
import backend.ProfileRoutes
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.jalriza.soltalia.android.taldelia.model.ui.TaldeLiaFragment
import com.openrelationship.main.R
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J054/J051 on ben's profile, opened from MainActivity as anna (home, then speed match's info button). */
@RunWith(RobolectricTestRunner::class)
class MemberProfileFromHomeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: MainActivity
    private lateinit var anna: Member
    /**
     * A getter, so the member is read from the backend started for this test.
     */
    private val ben get() = Backend.state.member("ben")!!
    /**
     * The current destination id of the activity's navController; null before the graph is set.
     */
    private val shown get() = activity.navController.currentDestination?.id
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    private fun node(text: String) = compose.onNode(hasText(text, ignoreCase = true))
    /**
     * Like node, but it never throws: true for one match or more.
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Matches only inside a dialog, because labels such as Block also appear on the profile behind
     * it.
     */
    private fun inDialog(text: String) = compose.onNode(hasText(text, ignoreCase = true) and hasAnyAncestor(isDialog()))

    /** Posts [body] to the backend's [path] as [member]. */
    private fun post(member: Member, path: String, body: RequestBody) = OkHttpClient().newCall(
        Request.Builder().url(Backend.start() + path).header(backend.Call.TOKEN_HEADER, Backend.state.issueToken(member)).post(body).build()
    ).execute().close()

    /**
     * Uploads a small image to the member's private gallery.
     */
    private fun privatePhoto(member: Member) = post(member, "gallery?private=1", MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("photo", "p.png", byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1).toRequestBody("image/png".toMediaType())).build())

    @Before
    fun signIn() {
        AppHarness.startBackend()
        anna = AppHarness.signIn("anna")
    }

    private fun openBen(atHome: () -> Unit = {}) {
        AppHarness.launchMain<MainActivity>().onActivity { activity = it }
        // A stored session sends the start to home; openBen waits for it before switching tabs.
        awaitMain { shown == R.id.home_bottom_navigation }
        atHome()
        activity.bindings.bottomNavigationView.selectedItemId = R.id.speed_match_bottom_navigation
        AppHarness.idle(40)
        (host().childFragmentManager.primaryNavigationFragment as TaldeLiaFragment).binding.infoButton.performClick()
        // Waits for both the destination and a line of ben's profile text, so the content has
        // loaded as well.
        awaitMain { shown == R.id.memberProfileFragment && has("Sailing on weekends.") }
    }

    @Test
    fun blockAsksFirstAndCancelKeepsTheMember() {
        openBen {
            // J042: Carla and Dan's card shows the partner's age and orientation too.
            awaitMain { has("He: 40") && has("He: Straight") }
            // Gia is new: her card in the results carries the marker.
            val new = hasText(activity.getString(R.string.search_new_member_marker))
            // runCatching retries until the results list exists and can scroll to index 4.
            awaitMain { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToIndex(4) }.isSuccess }
            // Exactly one result card carries the new-member marker.
            awaitMain { compose.onAllNodes(new).fetchSemanticsNodes().size == 1 }
        }
        // performScrollTo brings the button into view before the click.
        node("Block").performScrollTo().performClick()
        awaitMain { has("Block ben?") }
        inDialog("Cancel").performClick()
        awaitMain { !has("Block ben?") }
        // Cancelling leaves no block stored for anna.
        assertTrue(ProfileRoutes.blocked[anna.id].isNullOrEmpty())

        node("Block").performScrollTo().performClick()
        awaitMain { has("Block ben?") }
        inDialog("Block").performClick()
        // Confirming the block leaves the profile and returns to the speed-match tab.
        awaitMain { shown == R.id.speed_match_bottom_navigation }
        assertEquals(setOf(ben.id), ProfileRoutes.blocked[anna.id])
    }

    @Test
    fun blockFromTheChatLeavesTheMembersProfileToo() {
        openBen()
        // The chat's spinners run forever: its clock is moved by hand.
        compose.mainClock.autoAdvance = false
        node(activity.getString(R.string.profile_messages)).performScrollTo().performClick()
        // Each poll moves the paused clock 50 ms, so the screen can progress while autoAdvance is
        // off.
        awaitMain { compose.mainClock.advanceTimeBy(50); shown == R.id.chatFragment }
        // The header's ⋮ (the button after the back arrow), then "Block user".
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[1].performClick()
        awaitMain { compose.mainClock.advanceTimeBy(50); has("Block user") }
        node("Block user").performClick()
        awaitMain { compose.mainClock.advanceTimeBy(50); has("Block ben?") }
        inDialog("Block").performClick()
        awaitMain { compose.mainClock.advanceTimeBy(50); shown == R.id.speed_match_bottom_navigation }
        // Blocking from the chat stores the same record as blocking from the profile.
        assertEquals(setOf(ben.id), ProfileRoutes.blocked[anna.id])
    }

    @Test
    fun privatePhotosAreRequestedAndSharingIsStoppedAndResumed() {
        // Ben has a private photo, anna has one too and shares hers with him already.
        privatePhoto(ben)
        privatePhoto(anna)
        // Anna's grant to ben is set up directly on the backend, so the profile opens with sharing
        // already on.
        post(anna, "grant-private-photos-permission", FormBody.Builder().add("user", "${ben.id}").build())
        openBen()
        assertTrue(has("Travel"))

        node("Request private photos").performClick()
        // Checks both the button's new label and the backend's record of the request.
        awaitMain { has("Requested") && GalleryRoutes.requested(anna.id, ben.id) }

        node("Block access").performClick()
        // Blocking access withdraws anna's grant to ben on the backend and switches the button to
        // sharing.
        awaitMain { has("Share private photos") && !GalleryRoutes.granted(anna.id, ben.id) }
        node("Share private photos").performClick()
        // Sharing again restores the grant and the Block access label.
        awaitMain { has("Block access") && GalleryRoutes.granted(anna.id, ben.id) }
    }
}
