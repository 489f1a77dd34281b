/*
 * Closes the multiple selection dialog without setting any fragment result.
 */
package soltalia.android.ui.multipleSelection

import android.view.View

class CancelClickListener(private val dialog: MultipleSelectionDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
