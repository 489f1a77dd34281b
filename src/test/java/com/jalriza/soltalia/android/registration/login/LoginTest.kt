package com.jalriza.soltalia.android.registration.login

import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.RegistrationRoutes
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.android.registration.forgotPassword.viewModel.ForgotPasswordViewModel
import com.jalriza.soltalia.android.registration.login.domain.LoginUseCase
import com.jalriza.soltalia.android.registration.login.viewModel.LoginViewModel
import com.jalriza.soltalia.android.registration.sessionExpired.model.ui.SessionExpiredFragment
import com.jalriza.soltalia.android.signInWithClients
import com.openrelationship.main.R
import com.talvilio.android.passwordreset.viewModel.ResetPasswordViewModel
import com.talvilio.data.user.data.UserDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import navigation.NavigationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.navigation.NavigationAction.Action

/**
 * Log in (J021), session expired (J024, J025), forgot and reset password (J026, J027) through the
 * app's Koin modules and the replacement backend, with no session stored at the start.
 */
@RunWith(AndroidJUnit4::class)
class LoginTest {
    private val koin get() = GlobalContext.get()
    private val actions = mutableListOf<Action>()

    @Before
    fun signedOut() {
        signInWithClients("anna")
        AppHarness.preferences.accessToken = ""
        koin.get<NavigationController>().navigationActions.onEach { actions += it.action }
            .launchIn(CoroutineScope(Dispatchers.Default))
    }

    /** Runs the main looper, its clock moving on with the wall clock, until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
            Thread.sleep(25)
        }
    }

    private fun signedInAs(): String? = Backend.state.memberOfToken(AppHarness.preferences.accessToken)?.username

    @Test
    fun wrongPasswordShowsTheCredentialErrorThenTheRightOneSignsIn() {
        val wrong = koin.get<LoginViewModel>()
        wrong.email.value = "anna"
        wrong.password.value = "secret2"
        wrong.submit()
        idleUntil { wrong.credentialError.value }
        assertTrue(wrong.credentialError.value)
        assertEquals(null, signedInAs())

        val login = koin.get<LoginViewModel>()
        login.email.value = "anna@example.com"
        login.password.value = "secret1"
        login.submit()
        idleUntil { signedInAs() != null && !login.isLoading.value }
        assertEquals("anna", signedInAs())
        assertEquals("anna", runBlocking { koin.get<UserDataRepository>().getCurrentUserData().username })
        assertFalse(login.credentialError.value)
    }

    @Test
    fun sessionExpiredLogsInAgainWithThePasswordOrGoesToForgotPassword() {
        runBlocking { koin.get<LoginUseCase>().login("ben", "secret2").getOrThrow() }
        Backend.state.tokens.clear()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.session_expired_nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val fragment = host.childFragmentManager.fragments.single() as SessionExpiredFragment
        AppHarness.idle()
        assertEquals("ben", fragment.viewModel.userName.value)

        fragment.binding.passwordInput.setText("secret2")
        fragment.binding.continueButton.performClick()
        idleUntil { NavigationAction.Destination.HomeAndClearBackstack in actions }
        assertTrue(NavigationAction.Destination.HomeAndClearBackstack in actions)
        assertEquals("ben", signedInAs())

        fragment.binding.resendButton.performClick()
        idleUntil { Action.NavigateFromSessionExpiredToForgotPassword in actions }
        assertTrue(Action.NavigateFromSessionExpiredToForgotPassword in actions)
    }

    @Test
    fun forgotPasswordMailsALinkWhoseTokenSetsANewPasswordOnce() {
        val forgot = koin.get<ForgotPasswordViewModel>()
        forgot.uiState.value = forgot.uiState.value.copy(email = "eva@example.com")
        forgot.resetPasswordBtnClicked()
        idleUntil { RegistrationRoutes.sentEmails.isNotEmpty() }
        val token = RegistrationRoutes.sentEmails.single().link.substringAfter("token=")

        val reset = koin.get<ResetPasswordViewModel>()
        reset.setToken(token)
        reset.newPassword.value = "newSecret4"
        reset.confirmPassword.value = "newSecret4"
        // The first tap starts the validation the form waits for; the next one sends it.
        reset.resetPassword()
        idleUntil { reset.passwordsValid.value }
        reset.resetPassword()
        idleUntil { Action.NavigateToHomeAfterLogin in actions }
        assertTrue(Action.NavigateToHomeAfterLogin in actions)
        assertEquals("eva", signedInAs())

        val login = koin.get<LoginUseCase>()
        runBlocking {
            assertTrue(login.login("eva", "secret4").isFailure)
            assertEquals("eva", login.login("eva", "newSecret4").getOrThrow().username)
        }
        // The token was spent: a second reset with it is sent back to forgot password.
        reset.resetPassword()
        idleUntil { actions.any { it is Action.NavigateToForgotPassword } }
        assertTrue(actions.any { it is Action.NavigateToForgotPassword })
    }
}
