/*
 * Inflates the profile attribute layouts under a Material theme and binds them to hand-built
 * items. It then checks what the bindings put on screen. Each binding is driven through
 * `setVariable` plus `executePendingBindings`, so its values are applied at once rather than on
 * the next frame.
 */
package bindings

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.openrelationship.main.R
import emptylayout.EmptyLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem
import soltalia.android.ui.data.profile.attributes.ProfileAttributesItem
import soltalia.android.ui.extensions.DisplayText

/** The profile attribute layouts carry the tags their bindings look up. */
@RunWith(AndroidJUnit4::class)
class ProfileAttributesLayoutsTest {
    /**
     * Material components in these layouts need a MaterialComponents theme to inflate, and the
     * bare application context does not supply one.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_DayNight
    )

    @Test
    fun attributeRowShowsLabelAndValue() {
        val root = LayoutInflater.from(context).inflate(R.layout.item_profile_attribute, null, false)
        // The binding is built over an already inflated root. The empty `DataBindingComponent` is
        // passed because this constructor takes one.
        val row = ProfileAttributesBinding(object : DataBindingComponent {}, root)
        row.setVariable(6, ProfileAttributeItem(R.string.save, DisplayText.LiteralString("Tall")))
        // This forces the pending binding to run now, so the label and value are set before the
        // assertions read them.
        row.executePendingBindings()

        // The label comes from the string resource id in the item, so it must match that string as
        // resolved in this context.
        assertEquals(context.getString(R.string.save), row.labelView.text.toString())
        assertEquals("Tall", row.textView.text.toString())
    }

    @Test
    fun detailsContainerAndEmptyLayoutBind() {
        val root = LayoutInflater.from(context).inflate(R.layout.item_profile_details, null, false)
        val details = ProfileAttributesBindingImpl(null, root)
        // An item with no entries binds an empty list. The container must then have no children,
        // which shows it adds no placeholder views.
        details.setVariable(1, ProfileAttributesItem(1, emptyList()))
        details.executePendingBindings()
        assertEquals(0, (details.logoView as LinearLayout).childCount)

        val empty = EmptyLayoutBinding(null, LayoutInflater.from(context).inflate(R.layout.empty_layout, null, false))
        // After executing, the empty layout's binding must report nothing left pending.
        empty.executePendingBindings()
        assertFalse(empty.hasPendingBindings())
    }
}
