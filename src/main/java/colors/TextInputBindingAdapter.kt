package colors

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Binding adapter for text colours that the view models give as colour resource ids.
 */
object TextInputBindingAdapter {
    /** Sets the text colour of [colorRes]; 0 (no value yet) leaves the colour as it is. */
    @JvmStatic
    fun setTextColor(view: TextView, @ColorRes colorRes: Int) {
        if (colorRes != 0) view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }
}
