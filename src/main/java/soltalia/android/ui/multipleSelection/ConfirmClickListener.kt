/*
 * Finds the positions of the checked options in the dialog, sends them with the partner flag as a
 * fragment result, and then closes the dialog.
 */
package soltalia.android.ui.multipleSelection

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class ConfirmClickListener(private val dialog: MultipleSelectionDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Indices of the options that are checked
        val selectedOptions = dialog.options.mapIndexedNotNull { index, option ->
            index.takeIf { option.selected }
        }
        // For example, selected flags false, true, true give the list [1, 2]. If nothing is
        // checked, an empty list is sent.
        dialog.setFragmentResult(
            "multipleSelectionResultKey",
            bundleOf(
                "multipleSelectionBundleKey" to selectedOptions,
                "multipleSelectionBundleKeyIsPartner" to dialog.args.multipleSelectionVisual.isPartner
            )
        )
        dialog.dismiss()
    }
}
