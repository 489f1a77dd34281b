package com.jalriza.soltalia

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.openrelationship.main.R
import soltalia.android.ui.compose.alertDialog.TitleAndTwoButtonsDialog

/**
 * Visibility comes from the view model's flow, collected only while the lifecycle is at least
 * started. Dismiss and Cancel both pass false; only Logout passes true.
 */
@Composable
internal fun AutoLoginLogoutDialogContent(
    activity: MainActivity,
) {
    TitleAndTwoButtonsDialog(
        isDialogShowing =
            activity.viewModel.autoLoginDialogVisible
                .collectAsStateWithLifecycle()
                .value,
        titleId = R.string.auto_login_logout_current_user_title,
        subtitleId = R.string.auto_login_logout_current_user_subtitle,
        firstButtonId = R.string.logout,
        secondButtonId = R.string.cancel,
        onDismiss = DismissAutoLoginDialog(activity),
        onFirstButtonClick = ConfirmAutoLoginLogout(activity),
        onSecondButtonClick = CancelAutoLoginDialog(activity),
    )
}
