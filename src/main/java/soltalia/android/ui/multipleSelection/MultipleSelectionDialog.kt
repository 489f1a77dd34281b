/*
 * Shows a list of checkable options, taken from the navigation arguments, inside an alert dialog.
 * The recycler adapter and the confirm listener both use the same options list. Item callbacks
 * change the selected flag in place through setOptionSelected, and the confirm listener reads
 * those flags later. Until onCreateDialog assigns the list, options is empty and every toggle is
 * ignored.
 */
package soltalia.android.ui.multipleSelection

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import bindings.RecyclerDialogBinding
import soltalia.android.architecture.recyclerview.BaseRecyclerView.Companion.setupAdapter
import com.openrelationship.main.R

class MultipleSelectionDialog : DialogFragment(), MultipleSelectionListener {
    val args: MultipleSelectionDialogArgs by navArgs()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    var options = listOf<MultipleSelectionOption>()

    override fun setOptionSelected(item: MultipleSelectionOption, selected: Boolean) {
        // indexOfFirst returns -1 when no option has this itemId, so the check below skips unknown
        // items. Because the match is by id, a different instance with the same itemId updates the
        // stored option.
        val index = options.indexOfFirst { it.itemId == item.itemId }
        if (index >= DEFAULT_INDEX) {
            options[index].selected = selected
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding: RecyclerDialogBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_multiple_selection,
            null,
            false
        )

        // The adapter gets this same list instance, so toggles change the objects that
        // ConfirmClickListener reads later.
        options = args.multipleSelectionVisual.options

        binding.recyclerView.setupAdapter(options, this, {
            R.layout.item_dialog_selection
        })

        binding.titleTextView.text = getString(args.multipleSelectionVisual.title)
        binding.saveButton.setOnClickListener(ConfirmClickListener(this))
        binding.cancelButton.setOnClickListener(CancelClickListener(this))

        return AlertDialog.Builder(
            requireContext(),
            R.style.MultipleSelectionDialogTheme
        ).apply {
            setView(binding.root)
        }.create().apply {
            show()
        }
    }
}
