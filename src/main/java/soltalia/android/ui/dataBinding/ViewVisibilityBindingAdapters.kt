package soltalia.android.ui.dataBinding

import android.view.View

/**
 * INVISIBLE keeps the view's layout space; the GONE variant below releases it.
 */
fun setVisibleOrInvisible(view: View, visible : Boolean){
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun setVisibleOrGone(view: View, visible : Boolean){
    view.visibility = if(visible) View.VISIBLE else View.GONE
}
