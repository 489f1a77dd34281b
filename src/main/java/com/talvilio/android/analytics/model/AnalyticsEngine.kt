/*
 * Turns app events into JSON strings with the Moshi instance and hands them to the repository
 * without making the caller wait. Each log method builds one log object, serializes it and pushes
 * the string into one of two shared flows. Collectors started in init on the given scope forward
 * every non-null string to the repository: logAction for most events, logActionNoToken for the
 * download event. Emitting never suspends, so the repository calls run later on whatever
 * dispatcher the scope uses.
 */
package com.talvilio.android.analytics.model

import com.talvilio.android.analytics.data.AnalyticsRepository
import com.talvilio.android.analytics.model.customActionEvent.InAppCustomActionEventLog
import com.talvilio.android.analytics.model.downloadAppEvent.DownloadAppEventLog
import com.talvilio.android.analytics.model.notificationclick.NotificationLog
import com.talvilio.android.analytics.model.notificationclick.NotificationRef
import com.talvilio.android.analytics.model.pageView.PageViewLog
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.analytics.model.phoneVerification.PhoneVerificationCodeLog
import com.talvilio.android.analytics.model.popupclick.ItsAMatchRef
import com.talvilio.android.analytics.model.popupclick.OverlayLog
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.analytics.model.popupclick.ReportLog
import com.talvilio.android.analytics.model.popupclick.UploadPhotoLog
import com.talvilio.android.analytics.model.searchfilter.SearchFilterLog
import com.talvilio.android.analytics.model.searchfilter.SearchFilterRef
import com.squareup.moshi.Moshi
import soltalia.android.architecture.helpers.PreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AnalyticsEngine(
    scope: CoroutineScope,
    private val repository: AnalyticsRepository,
    val moshi: Moshi,
    private val preferencesHelper: PreferencesHelper
) {

    /**
     * Replay of 1 plus one extra slot gives two buffered strings. Before the init collector has
     * subscribed, only the latest string is kept, so two events emitted that early leave just the
     * second. While a busy collector holds both slots, tryEmit returns false and the string is not
     * queued.
     */
    private val eventFlow = MutableSharedFlow<String?>(1, extraBufferCapacity = 1)

    /**
     * Same buffering as eventFlow, but it carries only download events.
     */
    private val actionFlow = MutableSharedFlow<String?>(1, extraBufferCapacity = 1)

    /**
     * Both collectors start when the engine is built and run until the scope is cancelled. Each
     * flow calls the repository one string at a time, in emission order.
     */
    init {
        // filterNotNull drops nulls passed to emitEvent, so a null never reaches the repository.
        eventFlow.filterNotNull().onEach {
            repository.logAction(it)
        }.launchIn(scope)

        // Events sent before a session exists (the download event) go without a token.
        actionFlow.filterNotNull().onEach {
            repository.logActionNoToken(it)
        }.launchIn(scope)
    }

    /**
     * The stored download ref is sent as the option, while the caller's value becomes the
     * action.
     */
    fun logInAppCustomAction(actionValue: String) {
        // Read on every call, so a ref stored after the engine was built is still picked up.
        val refValue = preferencesHelper.downloadAppRef
        emitEvent(
            moshi.adapter(InAppCustomActionEventLog::class.java).toJson(
                InAppCustomActionEventLog(action = actionValue, option = refValue)
            )
        )
    }

    fun logDownloadEvent(event: DownloadAppEventLog) {
        // The only method that sends on actionFlow rather than through emitEvent.
        actionFlow.tryEmit(moshi.adapter(DownloadAppEventLog::class.java).toJson(event))
    }

    fun logItsAMatch(ref: ItsAMatchRef, relatedUserId: Int?) {
        // Fills only ref and relatedUserId of OverlayLog, so its other fields keep their declared
        // defaults. logOverlayClick, by contrast, also sets option, subject and modalVariation.
        emitEvent(
            moshi.adapter(OverlayLog::class.java)
                .toJson(OverlayLog(ref = ref.value, relatedUserId = relatedUserId))
        )
    }

    fun logNotificationClick(ref: NotificationRef, relatedUserId: Int) {
        emitEvent(
            moshi.adapter(NotificationLog::class.java)
                .toJson(NotificationLog(ref = ref.value, relatedUserId = relatedUserId))
        )
    }

    fun logPageView(ref: PageViewNames, goto: PageViewNames) {
        emitEvent(
            moshi.adapter(PageViewLog::class.java)
                .toJson(PageViewLog(ref = ref.value, `goto` = goto.value))
        )
    }

    fun logPhoneVerification(context: String) {
        emitEvent(
            moshi.adapter(PhoneVerificationCodeLog::class.java)
                .toJson(PhoneVerificationCodeLog(context = context))
        )
    }

    /**
     * The boolean becomes the subject string "positive" or "negative". reportText and
     * relatedUserId pass through as given, null included.
     */
    fun logReport(reportText: String?, relatedUserId: Int?, positive: Boolean) {
        emitEvent(
            moshi.adapter(ReportLog::class.java)
                .toJson(
                    ReportLog(
                        reportText = reportText,
                        relatedUserId = relatedUserId,
                        subject = if (positive) "positive" else "negative"
                    )
                )
        )
    }

    fun logSearchFilter(ref: SearchFilterRef, positive: Boolean) {
        emitEvent(
            moshi.adapter(SearchFilterLog::class.java)
                .toJson(
                    SearchFilterLog(
                        ref = ref.value,
                        subject = when (positive) {
                            true -> "positive"
                            false -> "negative"
                        }
                    )
                )
        )
    }

    /**
     * fromGallery decides three fields. True gives gotoTarget "gallery", option "2" and
     * modalVariation 1, whatever was passed. False gives no gotoTarget, option "1" and the
     * caller's modalVariation. For example, (3, false, true) logs option "1", subject "positive"
     * and modalVariation 3.
     */
    fun logUploadPhoto(modalVariation: Int, fromGallery: Boolean, positive: Boolean) {
        emitEvent(
            moshi.adapter(UploadPhotoLog::class.java).toJson(
                UploadPhotoLog(
                    gotoTarget = if (fromGallery) "gallery" else null,
                    option = if (fromGallery) "2" else "1",
                    subject = when (positive) {
                        true -> "positive"
                        false -> "negative"
                    },
                    modalVariation = if (fromGallery) 1 else modalVariation
                )
            )
        )
    }

    /**
     * Public entry for any prepared string, which goes down the logAction path. A null is accepted
     * here but dropped by the collector.
     */
    fun emitEvent(item: String?) {
        eventFlow.tryEmit(item)
    }

    /**
     * With the defaults, callers need pass only ref and positive, which gives option "1",
     * modalVariation 1 and no related user. positive has no default, so it must be named when
     * earlier defaulted arguments are skipped.
     */
    fun logOverlayClick(
        ref: OverlayRef,
        option: String = "1",
        modalVariation: Int = 1,
        positive: Boolean,
        relatedUserId: Int? = null
    ) {
        emitEvent(
            moshi.adapter(OverlayLog::class.java).toJson(
                OverlayLog(
                    ref = ref.value,
                    option = option,
                    subject = when (positive) {
                        true -> "positive"
                        false -> "negative"
                    },
                    modalVariation = modalVariation,
                    relatedUserId = relatedUserId
                )
            )
        )
    }
}
