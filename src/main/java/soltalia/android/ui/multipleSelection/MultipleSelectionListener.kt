package soltalia.android.ui.multipleSelection

import adapter.ItemActionListener

/** What a row of the multiple-selection dialog calls when its check box changes. */
interface MultipleSelectionListener : ItemActionListener<MultipleSelectionOption> {
    fun setOptionSelected(item: MultipleSelectionOption, selected: Boolean)
}
