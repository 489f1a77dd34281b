/*
 * Maps a boolean to view visibility. INVISIBLE keeps the view's layout space, while GONE frees it.
 */
package soltalia.android.ui.dataBinding

import android.view.View

object ViewVisibilityBindingAdapters {
@JvmStatic
fun setVisibleOrInvisible(view: View, visible : Boolean){
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@JvmStatic
fun setVisibleOrGone(view: View, visible : Boolean){
    view.visibility = if(visible) View.VISIBLE else View.GONE
}
}
