/*
 * Watches four counter flows from the publisher and, once any counter reaches its remotely
 * configured limit, picks one enabled overlay type at random, weighted by its percentage, then
 * dispatches the navigation action that shows it. The combined flag starts collecting in the given
 * scope as soon as the object is built, but nothing is shown until startDisplaying launches a
 * collector that reacts only to true values. After each pick, and once at construction,
 * eventListener.updateCounters is called.
 */
package com.jalriza.soltalia.overlays

import com.example.display.behaviour.data.OverlayType
import com.example.display.behaviour.data.OverlaysDisplayBehaviorRepository
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.overlays.uploadPhoto.UploadPhotoOverlayType
import overlaydisplay.OverlayDisplayUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import inappdisplay.InAppNotificationDisplayCountKey
import showprobability.ShowProbabilityKey
import uploadphoto.UploadPhotoProbabilityKey
import inappprobability.InAppNotificationProbabilityKey
import behaviour.ChatMatchEventListener
import events.ChatMatchEventPublisher
import navigation.NavigationDispatcher
import kotlin.random.Random

/**
 * Both the eagerly shared flag and the collector job run in scope, so cancelling that scope stops
 * both.
 */
class DisplayOverlaysFacade(
    private val scope: CoroutineScope,
    publisher: ChatMatchEventPublisher,
    private val eventListener: ChatMatchEventListener,
    private val overlaysDisplayBehaviorMapper: OverlayDisplayUseCase,
    private val overlaysDisplayBehaviorRepository: OverlaysDisplayBehaviorRepository,
    private val navigator: NavigationDispatcher,
    private val remoteConfig: RemoteConfig,
    private val preferences: PreferencesHelper
) {
    /**
     * Holds the running collection of combinedOverlayFlow, or null before startDisplaying is called.
     */
    var overlaysJob: Job? = null

    /**
     * Properties and init blocks run in declaration order, so this call happens before
     * combinedOverlayFlow is created and starts collecting.
     */
    init {
        eventListener.updateCounters()
    }

    // True as soon as any counter reaches its remotely configured limit
    private val combinedOverlayFlow = combine(
        publisher.showProbabilityFlow(),
        publisher.inAppNotificationProbabilityFlow(),
        publisher.inAppNotificationDisplayCountFlow(),
        publisher.uploadPhotoProbabilityFlow()
    ) { showProbability, inAppNotificationProbability, inAppNotificationDisplayCount,
        uploadPhotoProbability ->
        (inAppNotificationDisplayCount >= remoteConfig.getInt(InAppNotificationDisplayCountKey) ||
                showProbability >= remoteConfig.getInt(ShowProbabilityKey) ||
                uploadPhotoProbability >= remoteConfig.getInt(UploadPhotoProbabilityKey) ||
                inAppNotificationProbability >= remoteConfig.getInt(InAppNotificationProbabilityKey))
    }.stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * Example: enabled types with percentages 50, 30 and 20 give a total of 100; a random float of
     * 0.65 gives 65, which the cumulative sums 50 and 80 place in the second type. If no type is
     * enabled, the list is empty and nothing is dispatched, but the counters are still updated.
     */
    private suspend fun getOverlayAndUpdateCounters() {
        val behavior = overlaysDisplayBehaviorRepository.getOverlaysDisplayBehavior()
        val candidates = mutableListOf<OverlayType>()
        // The when has no else branch, so adding a new OverlayType entry will not compile until it
        // is mapped to a behaviour flag here.
        val enabledTypes = OverlayType.values().filter { type ->
            when (type) {
                OverlayType.UPLOAD_PHOTO -> behavior.uploadPhoto
                OverlayType.INTERESTS -> behavior.interests
                OverlayType.ZODIAC -> behavior.zodiac
                OverlayType.ABOUT_ME -> behavior.aboutMe
                OverlayType.IDEAL_MATCH -> behavior.fenbeRen
            }
        }
        var totalProbability = 0.0
        enabledTypes.forEach {
            candidates.add(it)
            totalProbability += it.percentages
        }

        // nextFloat returns a value in [0, 1), so randomValue always stays below totalProbability.
        val randomValue = Random.nextFloat() * totalProbability

        // Weighted pick: first overlay whose cumulative percentage covers the random value
        var currentProbability = 0.0
        val selectedOverlay = candidates.firstOrNull {
            currentProbability += it.percentages
            randomValue <= currentProbability
        }
        selectedOverlay?.let { overlay ->
            when (overlay) {
                OverlayType.UPLOAD_PHOTO -> {
                    // The upload photo overlay variant is chosen uniformly, independently of the
                    // weighted pick.
                    val randomOverlay = UploadPhotoOverlayType.values().random()
                    navigator.dispatch(
                        NavigationAction(
                            action = NavigationAction.Action.ShowUploadPhotoOverlay(
                                randomOverlay
                            )
                        )
                    )
                }

                OverlayType.INTERESTS -> {
                    navigator.dispatch(
                        NavigationAction(
                            action = NavigationAction.Action.ShowMyInterestsOverlay
                        )
                    )
                }

                OverlayType.ZODIAC -> {
                    // If the zodiac overlay was already shown, this pick dispatches nothing, yet
                    // the counters below are still updated.
                    if (!preferences.isZodiacOverlayShown) {
                        navigator.dispatch(
                            NavigationAction(
                                action = NavigationAction.Action.ShowMyZodiacOverlay
                            )
                        )
                    }
                }

                OverlayType.ABOUT_ME -> {
                    navigator.dispatch(
                        NavigationAction(
                            action = NavigationAction.Action.ShowAboutMeDialog
                        )
                    )
                }

                OverlayType.IDEAL_MATCH -> {
                    navigator.dispatch(
                        NavigationAction(
                            action = NavigationAction.Action.ShowMyFenbeRenOverlay
                        )
                    )
                }
            }
        }
        // Runs whether or not an overlay was dispatched.
        eventListener.updateCounters()
    }

    fun startDisplaying() {
        // Prevents two collectors from running at once, while still allowing a relaunch after the
        // previous job was cancelled or completed.
        if (overlaysJob == null || overlaysJob?.isActive == false) {
            // A StateFlow does not re-emit an equal value, so while the flag stays true only one
            // pick happens; a new pick needs the flag to become false and then true again. Since
            // onEach suspends, picks run one at a time.
            overlaysJob = combinedOverlayFlow
                .filter { it }
                .onEach { getOverlayAndUpdateCounters() }
                .launchIn(scope)
        }
    }
}
