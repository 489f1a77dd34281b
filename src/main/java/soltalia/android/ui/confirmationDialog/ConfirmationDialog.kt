/*
 * Shows ConfirmDialogContent inside a DialogFragment, taking the visual from navigation arguments.
 * It reports the pressed button through the fragment result API. Each button handler publishes a
 * bundle under the visual's resultKey and then dismisses the dialog. The bundle's single
 * "confirmationDialogBundleKey" entry holds a left or right marker string. Dismissing without a
 * button, through onDismissRequest, publishes no result.
 */
package soltalia.android.ui.confirmationDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs

import soltalia.android.ui.compose.alertDialog.AppDialog

class ConfirmationDialog : DialogFragment() {

    /**
     * navArgs reads the fragment's arguments lazily, on first access during composition.
     */
    private val args: ConfirmationDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A ComposeView is returned instead of an inflated layout, so Compose draws the whole
        // dialog.
        return ComposeView(requireContext()).apply {
            setContent {
                AppDialog(onDismissRequest = { dismiss() }) {
                    // Listeners on resultKey tell the buttons apart only by the marker value under
                    // the shared bundle key, so both strings must match what the listener checks.
                    ConfirmDialogContent(
                        visual = args.visual,
                        onNegativeButtonClick = {
                            val bundle = bundleOf("confirmationDialogBundleKey" to "confirmationDialogLeftKey")
                            setFragmentResult(args.visual.resultKey, bundle)

                            // pop up screen
                            dismiss()
                        },
                        onPositiveButtonClick = {
                            val bundle =
                                bundleOf("confirmationDialogBundleKey" to "confirmationDialogRightKey")
                            setFragmentResult(args.visual.resultKey, bundle)

                            // pop up screen
                            dismiss()
                        })
                }
            }
        }
    }
}
