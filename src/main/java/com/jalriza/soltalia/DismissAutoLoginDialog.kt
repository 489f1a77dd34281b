/*
 * Dismiss callback that hides the auto-login dialog with false, as cancel does.
 */
package com.jalriza.soltalia

internal class DismissAutoLoginDialog(
    private val activity: MainActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.viewModel.hideAutoLoginLogoutDialog(false)
    }
}
