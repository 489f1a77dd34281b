package com.jalriza.soltalia.android.registration.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.nav.args.ActionGlobalResetPasswordNavGraph
import app.nav.args.ForgotPasswordAction
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import routes.SignUpRoute

/**
 * The app's graph reaches the registration destinations along the actions the code sends, with the
 * arguments the screens read.
 */
@RunWith(AndroidJUnit4::class)
class RegistrationGraphTest {
    /** Records navigation to fragment or dialog destinations without creating them. */
    private class Recording(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
    }

    private val nav = NavController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator("fragment", Recording("fragment"))
        navigatorProvider.addNavigator("dialog", Recording("dialog"))
        setGraph(R.navigation.nav_graph)
    }

    private fun at(id: Int) = assertEquals(id, nav.currentDestination!!.id)

    @Test
    fun welcomeLeadsToLoginAndGlobalActionsReachTheirScreens() {
        at(R.id.welcomeFragment)
        nav.navigate(R.id.action_welcomeFragment_to_logInFragment)
        at(R.id.loginFragment)
        // The login screen's sign-up link opens the sign-up graph with the e-mail to fill in.
        nav.navigate(SignUpRoute("new@example.com"))
        at(R.id.signUpFragment)
        assertEquals("new@example.com", nav.currentBackStackEntry!!.arguments!!.getString("email"))
        nav.popBackStack()

        nav.navigate(ForgotPasswordAction(true, false))
        at(R.id.forgotPasswordFragment)
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("isTokenExpired"))

        nav.navigate(ActionGlobalResetPasswordNavGraph("t0k3n"))
        at(R.id.resetPasswordFragment)
        assertEquals("t0k3n", nav.currentBackStackEntry!!.arguments!!.getString("token"))

        nav.navigate(R.id.action_global_to_session_expired)
        at(R.id.sessionExpiredFragment)
        nav.navigate(R.id.action_to_delete_account)
        at(R.id.deleteAccountFragment)
        nav.navigate(R.id.action_global_to_invalidEmailOverlayDialog)
        at(R.id.invalidEmailOverlayDialog)
    }
}
