/*
 * Binds a no-argument callback to a TextView through the throttled click listener.
 */
package soltalia.android.ui.dataBinding

import android.widget.TextView

fun setOnClickPreventDoubleClick(view: TextView, onSafeClick: () -> Unit) {
    view.setSafeOnClickListener {
        onSafeClick()
    }
}
