/*
 * Holds the photos pager screen's state. The selected page index drives the screen title, the user
 * repository drives the tab titles, and one boolean flag is exposed under several names.
 * Navigation away dispatches a dismiss action through the action dispatcher after a one-time short
 * delay.
 */
package com.jalriza.soltalia.android.photos.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.photos.navigation.PhotosAction
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Gender
import events.UiEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import action.ActionDispatcher

class PhotosPagerViewModel(
    repository: UserDataRepository,
    val analyticsEngine: AnalyticsEngine,
    val actionDispatcher: ActionDispatcher,
) : ViewModel<Any>() {

    abstract class PagerEvent : UiEvent() {
        object First : PagerEvent()
        object Second : PagerEvent()
    }

    private val pageIndex = MutableStateFlow(0)
    val pageIndexFlow = pageIndex

    private val flag = MutableStateFlow(false)
    val flagFlow = flag

    /**
     * Index 0 maps to the my-photos title, and any other index, for example 1, maps to
     * private-photo requests. Eager sharing keeps the value current even with no collectors.
     */
    val title = pageIndexFlow
        .map { it ->
            when (it) {
                0 -> R.string.photos_my_photos
                else -> R.string.photos_private_photo_requests
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, R.string.photos_my_photos)

    /**
     * A null user or a non-couple gender both give the plain my-photos title. The initial pair
     * holds until the repository first emits.
     */
    val titles = repository.state
        .map { user ->
            val title =
                if (user?.gender == Gender.COUPLE) R.string.photos_my_photos_couple else R.string.photos_my_photos
            title to R.string.photos_private_photo_management
        }
        .stateIn(
            viewModelScope, SharingStarted.Eagerly,
            R.string.photos_my_photos to R.string.photos_my_private_photos
        )

    // The names the pager screen reads these by.
    val currentPage get() = pageIndexFlow
    /**
     * These mutable aliases let the screen write the page index and flag directly.
     */
    val mutableCurrentPage get() = pageIndex
    val sideEffectChangePage get() = flagFlow
    val mutableSideEffectChangePage get() = flag
    val screenTitleRes get() = title
    val tabTitles get() = titles
    /**
     * This is the same flow as mutableSideEffectChangePage, so writes through either are seen
     * here.
     */
    val shouldAnimateToPage get() = flag

    fun openMyPrivatePhotos() = gotoToPrivatePhotos()

    // Only the first navigation is delayed; later calls run immediately.
    private var delayMillis = 50L
    fun gotoToPrivatePhotos() {
        viewModelScope.launch {
            // Each call launches its own coroutine. Two calls made before the first delay ends
            // both read 50 ms, and each dispatches its own dismiss.
            delay(delayMillis)
            delayMillis = 0L
            actionDispatcher.dispatch(PhotosAction(PhotosAction.Action.Dismiss))
        }
    }
}
