/*
 * Tests the phone verification wall through `MainActivity`. `wall` signs anna in and dispatches
 * the same navigation action the prompt handler would. `requestCode` types a number and moves on
 * to the SMS-code screen. `submit` enters a code through the view model and presses verify. Clicks
 * that trigger requests go through `clickAnsweredLate`, which keeps the local backend from
 * answering inside the screens' 300 ms event window. Assertions read both the screen state and the
 * backend's recorded SMS messages and verification status.
 */
package com.example.phone_verification

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.phoneverification.binding.PhoneVerificationBinding
import app.phoneverification.binding.SmsCodeVerificationBinding
import backend.Backend
import backend.PhoneVerificationRoutes
import com.example.phone_verification.model.ui.PhoneVerificationFragment
import com.example.phone_verification.model.ui.SmsCodeVerificationFragment
import com.example.phone_verification.model.ui.visual.smsCode.SmsCodeScreenState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import java.util.concurrent.TimeUnit
import navigation.NavigationDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import soltalia.android.ui.navigation.NavigationAction

/** J032–J035: the phone and SMS-code screens of the verification wall, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationScreensTest {
    /**
     * The empty Compose rule launches nothing itself. It lets Compose finders reach the content of
     * whichever activity `AppHarness` launched.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The screen currently shown is the nav host's primary navigation fragment. The `!!` fails if
     * there is none.
     */
    private val MainActivity.shown: Fragment
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Signs anna in and routes her to the wall for [status], as the prompt handler does. */
    private fun wall(status: UserPhoneVerificationStatus) = run {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        AppHarness.launchMain<MainActivity>().also {
            AppHarness.idle(40)
            GlobalContext.get().get<NavigationDispatcher>()
                .dispatch(NavigationAction(NavigationAction.Action.NavigateToPhoneVerification(status)))
            AppHarness.idle(40)
        }
    }

    /** Types [number] on the phone screen and continues to the SMS-code screen. */
    private fun MainActivity.requestCode(number: String): SmsCodeVerificationFragment {
        // The cast fails the test if the wall did not land on the phone screen.
        val phone = shown as PhoneVerificationFragment
        // The country comes from the member's location (DE).
        assertEquals("+49", phone.binding.subtitleText.text.toString())
        phone.binding.phoneInput.setText(number)
        clickAnsweredLate(phone.binding.submitButton)
        // After the submit click, the nav host must show the SMS-code screen, otherwise the cast
        // fails.
        return shown as SmsCodeVerificationFragment
    }

    /**
     * Clicks [button] with the backend held for a second of the clock: a screen drops an event
     * that comes within 300 ms of its last, and the local backend answers faster than that.
     */
    private fun clickAnsweredLate(button: View) {
        // While the lock on the backend state is held, the request the click started cannot be
        // answered. Advancing the main looper's clock a full second inside the lock puts the reply
        // outside the 300 ms window. `idle(80)` after release lets the answer arrive and reach the
        // screen.
        synchronized(Backend.state) {
            button.performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        AppHarness.idle(80)
    }

    private fun SmsCodeVerificationFragment.submit(code: String) {
        // The code goes through the view model, and one idle lets the new state reach the verify
        // button before it is clicked.
        viewModel.enterSmsCode(code)
        AppHarness.idle()
        clickAnsweredLate(binding.verifyButton)
    }

    @Test
    fun aMemberTheWallHoldsLogsInToThePhoneScreen() {
        // The wall is behind its flag: switched on server-side, as the console would.
        FirebaseRemoteConfig.getInstance().publish(mapOf("phone_verification_enabled" to true))
        val scenario = AppHarness.launchMain<MainActivity>()
        compose.onNodeWithText("Log in").performClick()
        AppHarness.idle(40)
        compose.onNode(hasSetTextAction() and hasText("Enter your email or username")).performTextInput("finn")
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("secret5")
        compose.onNodeWithText("Log in", ignoreCase = true).performScrollTo().performClick()
        AppHarness.idle(80)
        // Right after login, the shown screen must be the phone screen, with the wall taking
        // precedence over home.
        scenario.onActivity { assertTrue(it.shown is PhoneVerificationFragment) }
    }

    @Test
    fun aNumberGetsACodeWhichResentAndEnteredVerifiesIt() {
        wall(UserPhoneVerificationStatus.REQUIRED).onActivity { activity ->
            val sms = activity.requestCode("15123456789")
            // The backend receives the typed digits with the country's 49 prefix added, and only
            // one SMS is sent so far.
            assertEquals("4915123456789", PhoneVerificationRoutes.sentSms.single().number)
            // A resend waits for the countdown.
            ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
            (sms.binding as SmsCodeVerificationBinding).phoneNumberText.performClick()
            AppHarness.idle(40)
            assertEquals(2, PhoneVerificationRoutes.sentSms.size)
            // Submitting the most recent code, the one from the resend, must verify both on screen
            // and in the backend.
            sms.submit(PhoneVerificationRoutes.sentSms.last().code)
            assertEquals(SmsCodeScreenState.VERIFIED, sms.viewModel.uiStateFlow().value.screenState)
            assertEquals(PhoneVerificationRoutes.VERIFIED, PhoneVerificationRoutes.of(Backend.state.member("anna")!!).status)
            // Three seconds of clock plus idling let the verified screen move on to home.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            AppHarness.idle(40)
            assertEquals(R.id.home_bottom_navigation, activity.navController.currentDestination?.id)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun wrongCodesShowTheErrorAndTheThirdLocksTheScreen() {
        wall(UserPhoneVerificationStatus.REQUIRED).onActivity { activity ->
            val sms = activity.requestCode("15123456789")
            // The result is always a four-digit number in the range 1000 to 9999, and it always
            // differs from the code. For example, 1234 gives 2235 and 9999 gives 2000.
            val wrong = ((PhoneVerificationRoutes.sentSms.single().code.toInt() + 1) % 9000 + 1000).toString()
            sms.submit(wrong)
            assertEquals(activity.getString(R.string.phone_code_verification_error_code_400), sms.viewModel.uiStateFlow().value.errorMsg)
            compose.onNodeWithText(activity.getString(R.string.phone_code_verification_error_code_400)).assertIsDisplayed()
            // `getGlobalVisibleRect` returns true and the visible height equals the button's
            // height, so the error leaves the verify button fully on screen.
            assertTrue(Rect().let { sms.binding.verifyButton.getGlobalVisibleRect(it) && it.height() == sms.binding.verifyButton.height })
            sms.submit(wrong)
            // The second wrong code adds the last-attempt warning to the error.
            assertTrue(sms.viewModel.uiStateFlow().value.errorMsg.contains(activity.getString(R.string.phone_verification_last_attempt_error)))
            sms.submit(wrong)
            // The third wrong code locks the screen into its temporarily unavailable state.
            assertEquals(SmsCodeScreenState.TEMPORARILY_UNAVAILABLE, sms.viewModel.uiStateFlow().value.screenState)
        }
    }

    @Test
    fun anEmptyNumberCannotContinueAndLogoutLeavesTheWall() {
        wall(UserPhoneVerificationStatus.REQUIRED).onActivity { activity ->
            val binding = (activity.shown as PhoneVerificationFragment).binding as PhoneVerificationBinding
            binding.phoneInput.setText("")
            // One idle lets the cleared input update the submit button before it is checked.
            AppHarness.idle()
            assertFalse(binding.submitButton.isEnabled)
            // The action button logs out: navigation returns to the welcome screen and the stored
            // token is cleared.
            binding.actionButton.performClick()
            AppHarness.idle(40)
            assertEquals(R.id.welcomeFragment, activity.navController.currentDestination?.id)
            assertEquals("", AppHarness.preferences.accessToken)
        }
    }

    @Test
    fun aLockedOutMemberIsRoutedToTheLockedScreen() {
        // A locked-out status routes straight to the SMS-code screen, skipping the phone screen.
        wall(UserPhoneVerificationStatus.LOCKED_OUT).onActivity { activity ->
            val sms = activity.shown as SmsCodeVerificationFragment
            assertEquals(SmsCodeScreenState.TEMPORARILY_UNAVAILABLE, sms.viewModel.uiStateFlow().value.screenState)
            // While locked, the verify button is removed from the layout, not just disabled.
            assertEquals(View.GONE, sms.binding.verifyButton.visibility)
        }
    }
}
