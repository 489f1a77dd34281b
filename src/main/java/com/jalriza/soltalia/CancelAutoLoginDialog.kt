/*
 * Cancel-button callback that hides the auto-login dialog, passing false like dismissal.
 */
package com.jalriza.soltalia

internal class CancelAutoLoginDialog(
    private val activity: MainActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.viewModel.hideAutoLoginLogoutDialog(false)
    }
}
