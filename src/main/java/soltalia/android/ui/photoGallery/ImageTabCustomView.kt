/*
 * Draws a row of page indicators, one child view per page, with the selected one given a
 * highlighted background. createTabsWhenPagersLoaded builds the children and must run before
 * selectTab can change anything. selectTab then moves the highlight from the previous index to the
 * new one. Indexes outside the child range are skipped.
 */
package soltalia.android.ui.photoGallery

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.openrelationship.main.R

class ImageTabCustomView(
    mContext: Context,
    mAttrs: AttributeSet?,
) : ConstraintLayout(mContext, mAttrs, 0) {

    var selectedIndex: Int = 0
    val selectedDrawable: Drawable? =
        ContextCompat.getDrawable(mContext, R.drawable.background_speed_match_image_indicator)
    val unselectedDrawable: Drawable? =
        ContextCompat.getDrawable(mContext, R.drawable.background_speed_match_image_indicator_default)
    var previousIndex: Int = 1

    fun selectTab(index: Int) {
        // Update index
        previousIndex = selectedIndex
        selectedIndex = index

        // An out-of-range index such as -1 or childCount is still stored, but no view changes.
        if (selectedIndex >= 0 && selectedIndex < childCount) {
            getChildAt(selectedIndex).background = selectedDrawable
        }
        // Selecting the same index again skips this branch, so that child keeps the highlight.
        if (previousIndex != selectedIndex && previousIndex >= 0 && previousIndex < childCount) {
            getChildAt(previousIndex).background = unselectedDrawable
        }
    }

    /**
     * Makes one tab per page, side by side across the width, the first selected.
     */
    fun createTabsWhenPagersLoaded(count: Int) {
        removeAllViews()
        val ids = IntArray(count) { View.generateViewId() }
        ids.forEachIndexed { index, id ->
            addView(View(context).apply {
                this.id = id
                background = if (index == 0) selectedDrawable else unselectedDrawable
            }, LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                // The children are chained edge to edge, and each has width 0, so they share the
                // parent's width equally.
                if (index == 0) startToStart = LayoutParams.PARENT_ID else startToEnd = ids[index - 1]
                if (index == count - 1) endToEnd = LayoutParams.PARENT_ID else endToStart = ids[index + 1]
                // Every tab except the first gets a 4dp gap. Density is truncated first, so at a
                // density of 2.75 the gap is 2 * 4 = 8px.
                marginStart = if (index == 0) 0 else resources.displayMetrics.density.toInt() * 4
            })
        }
        // This matches the first child, which was given the selected drawable. With count 0 no
        // views are added.
        selectedIndex = 0
    }
}
