/*
 * A FrameLayout that shows up to nine photo gallery visuals in a pager, with tabs, where the user
 * cannot swipe and the page follows the view model instead. setListPhotos stores the list in the
 * view model, fills the pager's adapter, replaces the page change callback, and once attached
 * collects viewModel.size to move the pager and the tab to each emitted index. Coroutines run in
 * the view tree's lifecycle scope, or in the injected app scope when there is none.
 */
package soltalia.android.ui.photoGallery

import adapter.BaseAdapter as DataBindingListAdapter
import android.content.ComponentCallbacks
import android.content.Context
import android.view.LayoutInflater
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.doOnAttach
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.openrelationship.main.R
import bindings.TaldeLiaBindingBase as WidgetTaldeLiaPhotoGalleryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import crash.CrashReporter
import org.koin.android.ext.android.inject

class SwipeablePhotoGalleryWidget(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * attachToRoot is true, so the layout is added as a child of this FrameLayout before init
     * runs.
     */
    val binding: WidgetTaldeLiaPhotoGalleryBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_speed_match_photo_gallery,
            this,
            true
        )

    // Dependencies are resolved through the component hosting this view
    private val viewModel: TaldeLiaPhotoGalleryViewModel by (context as? ComponentCallbacks)!!.inject()
    /**
     * The context must implement ComponentCallbacks, or the !! throws while the view is being
     * constructed.
     */
    private val appScope: CoroutineScope by (context as? ComponentCallbacks)!!.inject()
    /**
     * The getter runs on every read, so the lifecycle owner is looked up when a collection is
     * launched, not when the view is built.
     */
    private val scope: CoroutineScope
        get() = findViewTreeLifecycleOwner()?.lifecycleScope ?: appScope
    private val crashlytics: CrashReporter by (context as? ComponentCallbacks)!!.inject()

    val minTabCount = 1
    var selectedIndex = 0
    private var pageChangeCallback: PageChangeCallback? = null
    private var sizeJob: Job? = null

    init {
        with(binding) {
            // Failures here are logged instead of thrown, so the view is still created.
            try {
                this@SwipeablePhotoGalleryWidget.binding.setViewModel(this@SwipeablePhotoGalleryWidget.viewModel)
                pager.apply {
                    // With at most nine items, a limit of 8 keeps every page alive: from page 0,
                    // pages 1 to 8 are retained.
                    offscreenPageLimit = 8
                    // Swiping is off, so pages change only through setCurrentItem from the size
                    // flow.
                    isUserInputEnabled = false
                }
            } catch (exception: Throwable) {
                crashlytics.logException(exception)
            }
        }
    }

    private fun setupAdapter(visuals: List<PhotoGalleryVisual>) {
        with(binding) {
            // The pager's existing adapter is reused, so repeated calls only submit a new list.
            val adapter = pager.adapter as? DataBindingListAdapter<PhotoGalleryVisual>
                ?: DataBindingListAdapter<PhotoGalleryVisual>(null) {
                    R.layout.item_speed_match_photo
                }.also {
                    pager.adapter = it
                }
            adapter.submitList(visuals)
            selectedIndex = 0
            // One visual gets no tabs. Two visuals get two tabs, with tab 0 selected.
            if (visuals.size > minTabCount) {
                tabLayout.createTabsWhenPagersLoaded(visuals.size)
                tabLayout.selectTab(0)
            }
        }
    }

    fun setListPhotos(visuals: List<PhotoGalleryVisual>) {
        val visualsList = visuals.take(9)
        viewModel.items.value = visualsList
        setupAdapter(visualsList)
        try {
            // The callback from a previous call is unregistered before a new PageChangeCallback
            // is registered.
            pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
            binding.pager
                .registerOnPageChangeCallback(PageChangeCallback(this).also { pageChangeCallback = it })
        } catch (exception: Exception) {
            crashlytics.logException(exception)
        }
        // Each call cancels the previous collection of viewModel.size before starting another,
        // once the view is attached, in its lifecycle's scope, so one collector moves the pager
        // and tabs and none outlives the screen.
        sizeJob?.cancel()
        // doOnAttach runs right away if the view is attached, otherwise at the next attach.
        doOnAttach {
            // Cancelling again here matters when several calls queued actions before attach, since
            // each action replaces the job the previous one started.
            sizeJob?.cancel()
            sizeJob = viewModel.size
                .onEach { value ->
                    withContext(Dispatchers.Main) {
                        // The emitted value is used both as the page index and as the tab index,
                        // and the pager jumps without animation.
                        binding.pager.setCurrentItem(value, false)
                        binding.tabLayout.selectTab(value)
                    }
                }
                .launchIn(scope)
        }
    }
}
