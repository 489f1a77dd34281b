/*
 * Shows the auto-login logout dialog, with visibility collected from the activity's view model as
 * lifecycle-aware state so the dialog recomposes when that flow changes. The logout button goes to
 * ConfirmAutoLoginLogout, while cancel and outside dismissal go to handlers that hide it with
 * false.
 */
package com.jalriza.soltalia

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.openrelationship.main.R
import soltalia.android.ui.compose.alertDialog.TitleAndTwoButtonsDialog

@Composable
internal fun AutoLoginLogoutDialogContent(
    activity: MainActivity,
) {
    TitleAndTwoButtonsDialog(
        dialogVisibility =
            activity.viewModel.autoLoginDialogVisible
                .collectAsStateWithLifecycle()
                .value,
        title = R.string.auto_login_logout_current_user_title,
        message = R.string.auto_login_logout_current_user_subtitle,
        firstButtonText = R.string.logout,
        secondButtonText = R.string.cancel,
        onDismiss = DismissAutoLoginDialog(activity),
        firstButtonClick = ConfirmAutoLoginLogout(activity),
        secondButtonClick = CancelAutoLoginDialog(activity),
    )
}
