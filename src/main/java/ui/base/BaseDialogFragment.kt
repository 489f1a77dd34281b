/*
 * Base dialog fragment that shows a subclass's own view inside an AlertDialog themed with
 * ComposeDialogTheme, and clears focus flags so its inputs can take focus and raise the keyboard.
 */
package ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.openrelationship.main.R

abstract class BaseDialogFragment(private val cancelable: Boolean = true) : DialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setContentView(view)

        dialog?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setCancelable(cancelable)
        // As in BaseBindingDialogFragment, the dialog is shown before onViewCreated sets the
        // content view, so that view replaces AlertDialog's own content.
        return AlertDialog.Builder(requireContext(), R.style.ComposeDialogTheme)
            .create().apply { show() }
    }
}
