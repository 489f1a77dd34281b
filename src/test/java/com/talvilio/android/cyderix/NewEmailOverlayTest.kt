/*
 * Opens the new e-mail dialog by navigating MainActivity's NavHost to its graph, drives it through
 * its view binding, and checks both local validation and the change on the backend. Every step
 * runs inside onActivity on the main thread, with AppHarness.idle letting pending navigation,
 * fragment and network work settle between steps.
 */
package com.talvilio.android.cyderix

import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import com.talvilio.data.user.data.UserDataRepository
import com.talvilio.android.cyderix.model.ui.CydeRixDialog
import cyderix.FragmentCydeRixBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** J037: the new e-mail overlay, opened in MainActivity's graph, changes the address on the backend. */
@RunWith(RobolectricTestRunner::class)
class NewEmailOverlayTest {

    @Test
    fun aMalformedAddressIsRefusedAndAValidOneReplacesTheOld() {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        AppHarness.launchMain<MainActivity>().onActivity { activity ->
            AppHarness.idle(40)
            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            host.navController.navigate(R.id.new_email_nav_graph)
            AppHarness.idle(40)
            // single() fails if the dialog is missing or shown twice.
            val dialog = host.childFragmentManager.fragments.filterIsInstance<CydeRixDialog>().single()
            val binding = dialog.getBinding() as FragmentCydeRixBinding

            // An address with no "@" is refused on the client side, and the field shows the
            // overlay's invalid-email string.
            binding.emailEditText.setText("anna.example.com")
            binding.primaryButton.performClick()
            AppHarness.idle()
            assertEquals(activity.getString(R.string.overlays_new_email_overlay_invalid_email), binding.emailInputLayout.error)

            binding.emailEditText.setText("anna.new@example.com")
            AppHarness.idle()
            // Editing the text clears the error before anything is submitted.
            assertEquals(null, binding.emailInputLayout.error)
            binding.primaryButton.performClick()
            // The longer idle covers the round trip to the backend.
            AppHarness.idle(80)
            assertEquals("anna.new@example.com", Backend.state.member("anna")!!.email)
            // The signed-in user holds the new address and keeps her name.
            val user = GlobalContext.get().get<UserDataRepository>().state.value!!
            assertEquals("anna.new@example.com", user.email)
            assertEquals("anna", user.username)
            // On success the dialog is dismissed and navigation leaves its destination.
            assertFalse(dialog.isAdded && dialog.dialog?.isShowing == true)
            assertTrue(host.navController.currentDestination?.id != R.id.cydeRixDialog)
        }
    }
}
