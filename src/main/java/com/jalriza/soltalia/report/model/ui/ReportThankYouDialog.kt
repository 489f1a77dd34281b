/*
 * Shows the confirmation after a report as a DialogFragment whose view is a ComposeView hosting
 * AppDialog with BasicDialogContent. A dismiss request from outside the dialog and a tap on the
 * close button both call dismiss(), so either path removes the fragment.
 */
package com.jalriza.soltalia.report.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import soltalia.android.ui.compose.alertDialog.AppDialog
import soltalia.android.ui.compose.alertDialog.BasicDialogContent
import com.openrelationship.main.R

class ReportThankYouDialog : DialogFragment() {
    override fun onCreateView(
        inflater : LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) : View = ComposeView(requireContext()).apply {
        setContent {
            AppDialog(
                onDismissRequest = {dismiss()}
            ,content = {
                    BasicDialogContent(
                        title = stringResource(R.string.report_thank_you)
                        ,message = stringResource(R.string.report_success_message)
                        ,negativeButtonText = stringResource(id = R.string.report_close)
                        ,onNegativeButtonClick = {dismiss()}
                    )
                }
            )
        }
    }
}
