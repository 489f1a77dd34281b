package soltalia.android.ui.photoGallery

import androidx.viewpager2.widget.ViewPager2

/**
 * Keeps the widget's selected index and its tab strip on the page the pager shows.
 */
class PageChangeCallback(private val widget: SwipeablePhotoGalleryWidget) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        widget.selectedIndex = position
        widget.binding.tabLayout.selectTab(position)
    }
}
