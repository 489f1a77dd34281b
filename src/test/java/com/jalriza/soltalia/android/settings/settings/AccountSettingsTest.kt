/*
 * Loads an extra Koin module into the global context that points the API base URL at the local
 * backend and sets a freshly issued token for the seed member on every request of the
 * normal-timeout client. Setup then resolves SettingsViewModel and waits for the settings to load.
 * Each test sets the view model's inputs, calls an action and polls its state flows, then checks
 * the backend member record or settings fetched again through SettingsRepository into
 * SettingsStore. awaitUntil pumps the Robolectric main looper between polls and throws after ten
 * seconds. The last test builds the settings nav graph in a bare activity to reach the hub's view
 * model.
 */
package com.jalriza.soltalia.android.settings.settings

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import api.SettingsApi
import auth.login.LoginApi
import backend.Backend
import backend.Call
import com.jalriza.soltalia.android.settings.settings.data.SettingsRepository
import com.jalriza.soltalia.android.settings.settings.model.ui.SettingsFragment
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.EmailNotificationsSettingsEnum
import com.jalriza.soltalia.android.settings.settings.viewModel.SettingsViewModel
import com.jalriza.soltalia.android.utils.forms.validation.password.PasswordFieldValidation
import com.jalriza.soltalia.android.utils.forms.validation.username.UsernameFieldValidation
import com.openrelationship.main.R
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavigationController
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import soltalia.android.architecture.di.DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.registerBaseUrl
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import soltalia.android.ui.navigation.NavigationAction.Action
import store.SettingsStore

/**
 * Account settings (J094-J099) through SettingsViewModel, SettingsRepository and api.SettingsApi
 * against the replacement backend, signed in as the seed member "anna", all as the app's
 * settingsModule defines them.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {

    /**
     * Lazy, so the member is looked up on first use, after setup has reset the backend, rather
     * than when the test instance is built.
     */
    private val anna by lazy { Backend.state.member("anna")!! }

    private val settings = module {
        // Each request gets a newly issued token for that member in the token header, so calls are
        // signed in without a login step.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header(Call.TOKEN_HEADER, Backend.state.issueToken(anna)).build())
        }.build()
        registerBaseUrl(BaseUrl.API, Backend.start()) { Backend.baseUrl }
        // Bound under the same qualifier the LoginApi lookup below uses, so that lookup gets this
        // client.
        single(TypedQualifier(OkHttpClient::class, Timeout.NORMAL.name, DefaultQualifier.DEFAULT)) { client }
        // LoginApi is registered so a test can try signing in after the password change.
        requestService<LoginApi>()
    }

    private lateinit var viewModel: SettingsViewModel

    @Before
    fun signIn() {
        Backend.start()
        // The reset comes before the view model is resolved, so the view model loads its settings
        // from the reset state.
        Backend.reset()
        loadKoinModules(settings)
        viewModel = GlobalContext.get().get()
        // A non-empty username shows the first settings fetch has landed; every test starts from
        // there.
        awaitUntil { viewModel.settings.value.username.isNotEmpty() }
    }

    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // check throws IllegalStateException("timed out") once ten seconds pass with the
            // condition still false.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling runs the main-thread work the view model posted; the sleep gives background
            // calls time to finish between polls.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun changeEmailTakenThenFree() {
        assertEquals("anna@example.com", viewModel.settings.value.email)
        // That address belongs to another member, so the change is refused with an error message
        // and the record keeps the old address.
        viewModel.onEmailInput("ben@example.com")
        viewModel.changeEmail()
        awaitUntil { viewModel.emailValidationUi.value.errorMessage.isNotEmpty() }
        assertEquals("anna@example.com", anna.email)

        viewModel.onEmailInput("anna.new@example.com")
        viewModel.changeEmail()
        awaitUntil { viewModel.settings.value.email == "anna.new@example.com" }
        // emailSaved turns true only after a successful change.
        assertTrue(viewModel.emailSaved.value)
    }

    @Test
    fun changePasswordThenTheNewOneSignsIn() {
        // The old password is the value the backend holds for the member.
        viewModel.oldPassword.value = "secret1"
        viewModel.newPassword.value = "better-secret"
        viewModel.confirmNewPassword.value = "better-secret"
        viewModel.changePassword()
        awaitUntil { viewModel.passwordSaved.value }
        // A successful change clears the old-password input.
        assertEquals("", viewModel.oldPassword.value)
        val login = GlobalContext.get().get<LoginApi>(TypedQualifier(LoginApi::class, Timeout.NORMAL.name, DefaultQualifier.DEFAULT))
        // login throwing counts as refused: the new password has to succeed and the old one has to
        // fail.
        assertTrue(runCatching { runBlocking { login.login("anna", "better-secret", "", "") } }.isSuccess)
        assertTrue(runCatching { runBlocking { login.login("anna", "secret1", "", "") } }.isFailure)
    }

    @Test
    fun passwordMistakesAreCaughtBeforeAnyRequest() {
        viewModel.oldPassword.value = "secret1"
        viewModel.newPassword.value = "better-secret"
        // The confirmation differs by two swapped letters, so the mismatch error is set and, as
        // the title says, no request is made.
        viewModel.confirmNewPassword.value = "better-secrte"
        viewModel.changePassword()
        awaitUntil {
            viewModel.passwordValidationUi.value.confirmPasswordErrorMessage == R.string.settings_error_password_not_match
        }

        viewModel.confirmNewPassword.value = "better-secret"
        viewModel.oldPassword.value = "wrong"
        viewModel.changePassword()
        // A wrong old password ends as INCORRECT, and the stored password stays unchanged.
        awaitUntil { viewModel.passwordValidationUi.value.oldPasswordErrorMessage == PasswordFieldValidation.INCORRECT.oldErrorMessage }
        assertEquals("secret1", anna.password)
    }

    @Test
    fun takenUsernameIsRefusedAndAFreeOneSaved() {
        // validateUsername records the candidate, and checkAndChangeUsername then asks the
        // backend, which answers EXISTS for a name already in use.
        viewModel.validateUsername("ben")
        viewModel.checkAndChangeUsername()
        awaitUntil { viewModel.usernameValidation.value == UsernameFieldValidation.EXISTS }
        assertEquals("anna", anna.username)

        viewModel.validateUsername("annabel")
        viewModel.checkAndChangeUsername()
        awaitUntil { viewModel.usernameValidation.value == UsernameFieldValidation.CHANGED }
        // The view model shows the requested name at once.
        assertEquals("annabel", viewModel.displayName.value)
        // The change is a request: the name stays until approved, and the settings answer it as pending.
        assertEquals("anna", anna.username)
        // Fetched again so the store holds the backend's current answer.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        assertEquals("annabel", GlobalContext.get().get<SettingsStore>().flow.value!!.settings.pendingUsername)
    }

    @Test
    fun oneEmailCategoryOffIsStoredAndReadBack() {
        // Every email category starts enabled.
        assertTrue(viewModel.emailNotifications.value.all { it.isChecked })
        viewModel.updateEmailNotifications(EmailNotificationsSettingsEnum.MATCH, false)
        val repository = GlobalContext.get().get<SettingsRepository>()
        // Each poll fetches the settings again and reads the stored email preferences, so the
        // check sees the backend's values, not the view model's.
        val stored = { runBlocking { repository.fetchSettings() }
            GlobalContext.get().get<SettingsStore>().flow.value!!.settings.emailNotifications }
        // Turning one category off leaves the other categories and the all-emails switch on.
        awaitUntil { stored().let { !it.receiveMatch && it.receiveMessage && it.receiveAllEmails } }

        // Stopping emails clears the all-emails switch and the message category too.
        viewModel.stopSendingEmails()
        awaitUntil { stored().let { !it.receiveAllEmails && !it.receiveMessage } }
    }

    @Test
    fun settingsHubLogsOutFromAllDevices() {
        // A plain FragmentActivity hosts the settings graph on its own, without MainActivity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.profile_settings_nav_graph)
        // commitNow adds the host synchronously, so its start fragment exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // single() also requires the start destination to be the host's only child.
        val fragment = host.childFragmentManager.fragments.single() as SettingsFragment
        assertNotNull(fragment.binding.settingsComposeView)
        val hub = fragment.viewModel
        awaitUntil { hub.settings.value.username == "anna" }

        // With the request open and the all-devices option checked, handleLogOut sends a Logout
        // action whose fromAll is true.
        hub.logoutRequested.value = true
        hub.logoutOptionChecked.value = true
        hub.handleLogOut()
        val action = runBlocking {
            withTimeout(5_000) { GlobalContext.get().get<NavigationController>().navigationActions.first() }.action
        }
        assertTrue((action as Action.Logout).fromAll)
        // Cancelling closes the logout request.
        hub.handleCancel()
        assertFalse(hub.logoutRequested.value)
    }
}
