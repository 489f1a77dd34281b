/*
 * Wraps the shared two-button dialog for deleting a notification. Visibility follows isExpanded
 * alone, so the dialog stays open until the caller's callbacks set that flag to false.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.runtime.Composable
import com.openrelationship.main.R
import soltalia.android.ui.compose.alertDialog.TitleAndTwoButtonsDialog

/**
 * The tabs' delete confirmation: "no" and an outside tap call [expand] (the cancel), "yes" calls
 * [collapse] (which closes the dialog and deletes).
 */
@Composable
fun DeleteNotificationDialog(isExpanded: Boolean, expand: () -> Unit, collapse: () -> Unit) {
    // The "no" button and an outside tap share one callback, so the caller can't tell the two ways
    // of cancelling apart.
    TitleAndTwoButtonsDialog(
        dialogVisibility = isExpanded,
        title = R.string.chat_inbox_remove_from_list_title,
        firstButtonText = R.string.no,
        secondButtonText = R.string.yes,
        onDismiss = expand,
        firstButtonClick = expand,
        secondButtonClick = collapse,
    )
}
