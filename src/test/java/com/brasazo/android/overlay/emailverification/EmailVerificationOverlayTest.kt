/*
 * Drives the e-mail verification overlay inside a running `MainActivity`. It navigates to the
 * overlay's graph, finds the dialog in the nav host's child fragments and clicks its resend
 * control. Each click is checked against the activation e-mails the local backend records and
 * against the overlay's message text, until the server's limit disables resending and the close
 * button leaves the overlay.
 */
package com.brasazo.android.overlay.emailverification

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import backend.RegistrationRoutes
import com.brasazo.android.overlay.emailverification.model.EmailVerificationOverlayDialog
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import emailverification.EmailVerificationOverlayBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J036: the e-mail verification overlay, opened in MainActivity's graph, resends the activation e-mail. */
@RunWith(RobolectricTestRunner::class)
class EmailVerificationOverlayTest {

    @Test
    fun theActivationEmailIsResentUntilTheServersLimitThenTheOverlayCloses() {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        AppHarness.launchMain<MainActivity>().onActivity { activity ->
            AppHarness.idle(40)
            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            // Navigating to the nested graph opens its start destination, the overlay dialog, as a
            // child of the nav host.
            host.navController.navigate(R.id.email_verification_nav_graph)
            AppHarness.idle(40)
            // `single()` fails if the overlay was not shown or was shown twice.
            val dialog = host.childFragmentManager.fragments.filterIsInstance<EmailVerificationOverlayDialog>().single()
            val binding = dialog.getBinding() as EmailVerificationOverlayBinding
            val email = Backend.state.member("anna")!!.email
            // The binding's `label` view is the resend control.
            val resend = binding.label as TextView

            resend.performClick()
            AppHarness.idle(40)
            assertEquals(activity.getString(R.string.email_verification_overlay_resent, email), (binding.secondaryView as TextView).text.toString())
            // Exactly one activation e-mail, addressed to anna, is sent by the first click.
            assertEquals(listOf(email), RegistrationRoutes.sentEmails.filter { it.kind == "activation" }.map { it.to })

            repeat(3) { resend.performClick(); AppHarness.idle(40) }
            // Four clicks in total send only three activation e-mails, so the fourth is refused by
            // the server's limit.
            assertEquals(3, RegistrationRoutes.sentEmails.count { it.kind == "activation" })
            assertEquals(activity.getString(R.string.email_verification_overlay_limit, email), (binding.secondaryView as TextView).text.toString())
            // Once the limit is reached, the overlay shows the limit message and disables
            // resending.
            assertFalse(resend.isEnabled)

            binding.closeButton.performClick()
            AppHarness.idle(40)
            // After closing, the current destination must be something other than the overlay
            // dialog.
            assertTrue(host.navController.currentDestination?.id != R.id.emailVerificationOverlayDialog)
        }
    }
}
