/*
 * Logout-button callback; the only dialog handler here that passes true when hiding.
 */
package com.jalriza.soltalia

internal class ConfirmAutoLoginLogout(
    private val activity: MainActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.viewModel.hideAutoLoginLogoutDialog(true)
    }
}
