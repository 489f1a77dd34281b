package com.jalriza.soltalia.android.registration.signUp

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.jalriza.soltalia.android.registration.login.domain.LoginUseCase
import com.jalriza.soltalia.android.registration.signUp.model.ui.SignUpFragment
import com.openrelationship.main.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import java.util.Base64
import com.jalriza.soltalia.android.registration.welcomeScreen.viewModel.WelcomeScreenViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Sign-up (J028–J031) from the welcome screen through MainActivity, the app's Koin and the
 * replacement backend, with no session stored.
 */
@RunWith(AndroidJUnit4::class)
class SignUpTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun shown(): Int? {

        var id: Int? = null
        scenario.onActivity {
            id = it.navController.currentDestination?.id
        }
        return id
    }

    private fun page(): Int {
        var page = -1
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            page = (host.childFragmentManager.primaryNavigationFragment as SignUpFragment).binding.viewPager.currentItem
        }
        return page
    }

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            AppHarness.idle(1)
        }
    }

    private fun text(text: String): SemanticsNodeInteraction = compose.onNodeWithText(text, ignoreCase = true).performScrollTo()

    private fun input(hint: String) = compose.onNode(hasSetTextAction() and hasText(hint)).performScrollTo()

    /** Opens sign-up from the welcome screen's "Create account". */
    private fun openSignUp() {
        scenario = AppHarness.launchMain()
        compose.onNodeWithText("Create account", ignoreCase = true).performClick()
        awaitUntil { shown() == R.id.signUpFragment }
    }

    /** Form 1 filled in: a single man of 30, straight, looking for women. */
    private fun fillForm1() {
        compose.onAllNodesWithText("Select")[0].performClick()
        compose.onNodeWithText("A Man").performClick()
        input("Age").performTextInput("30")
        text("Select").performClick()
        compose.onNodeWithText("Straight").performClick()
        text("Women").performClick()
    }

    @Test
    fun bothFormsCreateTheAccountThatThenLogsIn() {
        openSignUp()
        fillForm1()
        text("Continue").performClick()
        awaitUntil { page() == 1 }
        // Form 2's "Go back" returns to form 1, which keeps what was entered.
        text("Go back").performClick()
        awaitUntil { page() == 0 }
        text("Continue").performClick()
        awaitUntil { page() == 1 }

        // An empty username keeps the form from being sent.
        text("Continue").performClick()
        text("Please enter a username.").assertExists()
        assertEquals(null, Backend.state.member("newbie"))

        input("Choose a username").performTextInput("newbie")
        input("Choose a password").performTextInput("secret9")
        input("Enter your email").performTextInput("newbie@example.com")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        text("Continue").performClick()

        // The account is created with a session, and home opens.
        awaitUntil { shown() == R.id.home_bottom_navigation }
        val member = Backend.state.member("newbie")!!
        assertEquals(member, Backend.state.memberOfToken(AppHarness.preferences.accessToken))
        assertEquals(listOf("women"), member.fields["looking_for"])
        assertEquals("M", member.fields["gender"])
        assertEquals(30, member.fields["age"])

        // The new account logs in with its password (the login screen's use case).
        AppHarness.preferences.accessToken = ""
        val user = runBlocking { GlobalContext.get().get<LoginUseCase>().login("newbie", "secret9").getOrThrow() }
        assertEquals(member.id, user.userId)
        assertEquals(member, Backend.state.memberOfToken(AppHarness.preferences.accessToken))
    }

    @Test
    fun aGoogleAccountNoMemberHasSignsUpWithItsEmail() {
        scenario = AppHarness.launchMain()
        // The host hands back the one-tap result: an ID token whose e-mail no member has.
        val claims = Base64.getUrlEncoder().encodeToString("{\"email\":\"gus@example.com\"}".toByteArray())
        scenario.onActivity { it.getViewModel<WelcomeScreenViewModel>().tryGoogleSignIn("e30.$claims.sig") }
        awaitUntil { shown() == R.id.signUpFragment }
        fillForm1()
        text("Continue").performClick()
        awaitUntil { page() == 1 }
        input("gus@example.com").assertExists()
    }

    @Test
    fun form1WantsWhoYouAreBeforeContinuingAndGoBackLeavesSignUp() {
        openSignUp()
        text("Continue").performClick()
        text("Please tell us who you are first").assertExists()
        assertEquals(0, page())

        text("Go back").performClick()
        awaitUntil { shown() == R.id.welcomeFragment }
    }

    @Test
    fun aTakenUsernameGetsSuggestionsAndIsNotSent() {
        openSignUp()
        fillForm1()
        text("Continue").performClick()
        awaitUntil { page() == 1 }
        input("Choose a username").performTextInput("anna")
        // The availability check waits for typing to pause.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        awaitUntil { compose.onAllNodesWithText("anna1").fetchSemanticsNodes().isNotEmpty() }
        text("anna2").assertExists()

        input("Choose a password").performTextInput("secret9")
        input("Enter your email").performTextInput("anna.new@example.com")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        text("Continue").performClick()
        AppHarness.idle()
        // The taken name keeps the form from being sent.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        text(context.getString(R.string.sign_up_error_username_exists)).assertExists()
        assertEquals(null, Backend.state.member("anna.new@example.com"))
        assertEquals(1, page())
    }
}
