/*
 * Turns incoming notification types into delayed per-tab bulk updates and forwards page changes to
 * analytics. The init block starts three collectors in viewModelScope. Page names go to the
 * analytics engine. Non-null types are re-broadcast on a replaying shared flow. Each type from the
 * notification source is stored and, when its tab is the active one, schedules a repository bulk
 * update. activeTab and currentPage are set from outside and read by these collectors, and one job
 * field lets a newer update replace a pending one.
 */
package com.jalriza.soltalia.android.notifications.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.notifications.data.NotificationFlowSource
import com.jalriza.soltalia.android.notifications.data.NotificationRepository
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType.FAVORITE
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType.MATCH
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType.MATCH_REQUEST
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType.PHOTOS_LOCKED
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType.PHOTOS_UNLOCKED
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType.PHOTO_REQUEST
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType.VISIT
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsTab
import com.talvilio.android.analytics.data.FirstUseTracker
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tracking.ListTracker

class NotificationPagerViewModel(
    private val repository: NotificationRepository,
    val settings: ListTracker,
    private val analytics: AnalyticsEngine,
    notificationFlowSource: NotificationFlowSource,
    firstUseTracker: FirstUseTracker
) : ViewModel<Any>() {

    /**
     * Latest type from the notification source, or null until the first one arrives.
     */
    val typeFlow = MutableStateFlow<NotificationType?>(null)
    /**
     * A replay of one lets a collector that subscribes late still get the most recent type.
     */
    val typeEvents = MutableSharedFlow<NotificationType>(replay = 1)
    /**
     * Any non-null value logs a page view from currentPage to that value, and null is ignored.
     */
    val pageFlow = MutableStateFlow<PageViewNames?>(null)

    private var bulkUpdateJob: Job? = null

    var currentPage = PageViewNames.DEFAULT

    init {
        firstUseTracker.track()

        // Eagerly starts collecting at once, so page changes are logged even with no outside
        // subscriber.
        pageFlow.filterNotNull().onEach { nextPage ->
            analytics.logPageView(currentPage, nextPage)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

        typeFlow.filterNotNull().onEach {
            typeEvents.tryEmit(it)
        }.launchIn(viewModelScope)

        notificationFlowSource.notificationFlow()
            .onEach { notificationType ->
                typeFlow.value = notificationType
                // Index of the tab that lists this notification type
                val tab = when (notificationType) {
                    // For example, a MATCH arriving while activeTab is 1 schedules an update. The
                    // -100 given to other types equals none of the tab indexes used here.
                    MATCH_REQUEST, MATCH -> 1
                    FAVORITE -> 2
                    VISIT -> 3
                    PHOTOS_UNLOCKED, PHOTO_REQUEST, PHOTOS_LOCKED -> 4
                    else -> -100
                }
                // Cancelling before relaunching debounces. A MATCH and then a MATCH_REQUEST 500 ms
                // apart on tab 1 cancel the first job during its delay, so only MATCH_REQUEST's
                // query param is sent.
                if (activeTab == tab) {
                    bulkUpdateJob?.let {
                        if (it.isActive) {
                            it.cancel()
                        }
                    }
                    bulkUpdateJob = bulkUpdate(notificationType)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Index of the visible tab, compared with the values mapped above. Its default of 0 matches no
     * notification type.
     */
    var activeTab: Int = 0


    companion object {

        /**
         * The when has no else, so adding a tab fails compilation until it is mapped here.
         */
        fun pageNameForTab(tab: NotificationsTab): PageViewNames {
            return when (tab) {
                NotificationsTab.ALL -> PageViewNames.TAB_ALL
                NotificationsTab.MATCHES -> PageViewNames.TAB_MATCH
                NotificationsTab.FAVORITES -> PageViewNames.TAB_FAVORITES
                NotificationsTab.VIEWS -> PageViewNames.TAB_VISITS
                NotificationsTab.PRIVATE -> PageViewNames.TAB_PHOTOS
            }
        }
    }

    private fun bulkUpdate(type: NotificationType?) = viewModelScope.launch {
        // This wait gives a newer notification time to cancel the job before the repository is
        // called.
        delay(1500)
        when (type) {
            MATCH_REQUEST -> {
                repository.bulkUpdate(MATCH_REQUEST.queryParam)
            }
            MATCH -> {
                repository.bulkUpdate(MATCH.queryParam)
            }
            // All three photo params are sent together whichever photo type arrived, while each
            // match type sends only its own param.
            PHOTOS_UNLOCKED, PHOTO_REQUEST, PHOTOS_LOCKED -> {
                repository.bulkUpdate(
                    PHOTOS_UNLOCKED.queryParam,
                    PHOTO_REQUEST.queryParam,
                    PHOTOS_LOCKED.queryParam
                )
            }
            else -> {
                // A null type passes a null param.
                repository.bulkUpdate(type?.queryParam)
            }
        }
    }
}
