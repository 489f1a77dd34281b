package soltalia.android.ui.multipleSelection

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import bindings.MultipleSelectionItemBindingImpl
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J138: a row of the multiple-selection dialog shows its option and ticks it in the dialog's list. */
@RunWith(AndroidJUnit4::class)
class MultipleSelectionRowTest {

    @Test
    fun rowShowsTheLabelAndTickingItSelectsTheDialogsOption() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight
        )
        val dialog = MultipleSelectionDialog()
        val english = MultipleSelectionOption(R.string.save, itemId = 7, selected = false)
        dialog.options = listOf(MultipleSelectionOption(R.string.cancel, itemId = 3, selected = true), english)

        val root = LayoutInflater.from(context).inflate(R.layout.item_dialog_selection, null, false)
        val row = MultipleSelectionItemBindingImpl(null, root)
        row.setVariable(1, english)
        row.setVariable(2, dialog)
        row.executePendingBindings()

        val checkBox = row.checkBox as CheckBox
        assertEquals(context.getString(R.string.save), checkBox.text.toString())
        assertFalse(checkBox.isChecked)
        checkBox.performClick()
        assertTrue(dialog.options[1].selected)

        // An option the dialog does not list (unknown item id) is ignored.
        dialog.setOptionSelected(MultipleSelectionOption(R.string.ok, itemId = 99, selected = false), false)
        assertEquals(listOf(true, true), dialog.options.map { it.selected })
    }
}
