/*
 * Shows MultipleSelectionDialog in a Robolectric FragmentActivity, with a MultipleSelectionVisual
 * in its arguments. It then ticks the second row, presses save and reads what the dialog sent
 * through the fragment manager's result API. The listener has the activity as its lifecycle owner,
 * so the bundle reaches it only while the activity is started and after the main looper has run.
 * The two options have itemIds 3 and 7 so that a row's position can be told apart from its itemId.
 */
package soltalia.android.ui.multipleSelection

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J138: the multiple-selection dialog, inflated through DataBindingUtil, returns the ticked options. */
@RunWith(AndroidJUnit4::class)
class MultipleSelectionDialogTest {

    @Test
    fun tickingAnOptionAndSavingDeliversItsIndex() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() runs onCreate, so it is in place before any view, the
        // dialog's included, is inflated.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight)
        val activity = controller.setup().get()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener("multipleSelectionResultKey", activity) { _, bundle ->
            result = bundle
        }
        val visual = MultipleSelectionVisual(
            R.string.save,
            isPartner = true,
            options = listOf(
                MultipleSelectionOption(R.string.cancel, itemId = 3, selected = false),
                MultipleSelectionOption(R.string.ok, itemId = 7, selected = false)
            )
        )
        val dialog = MultipleSelectionDialog().apply { arguments = bundleOf("multipleSelectionVisual" to visual) }
        dialog.show(activity.supportFragmentManager, "multipleSelection")
        // show() only commits a fragment transaction; idling the paused main looper runs it, so
        // the dialog and its list exist before requireDialog.
        shadowOf(Looper.getMainLooper()).idle()

        val window = dialog.requireDialog()
        assertEquals(activity.getString(R.string.save), window.findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        val rows = window.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Row 1 is the second option (text R.string.ok, itemId 7); the casts expect each row's
        // item view to be a ViewGroup whose first child is the CheckBox.
        val second = (rows.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(0) as CheckBox
        assertEquals(activity.getString(R.string.ok), second.text.toString())
        second.performClick()
        window.findViewById<TextView>(R.id.saveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Ticking row 1, whose itemId is 7, must yield [1]: the list holds row positions, not
        // itemIds.
        assertEquals(listOf(1), result!!.getSerializable("multipleSelectionBundleKey"))
        assertEquals(true, result!!.getBoolean("multipleSelectionBundleKeyIsPartner"))
    }
}
