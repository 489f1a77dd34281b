/*
 * Keeps four counters as state flows. trigger adds one to the counter that matches the action, the
 * getters expose each counter read-only so observers can compare it with its limit, and
 * updateCounters sets all four back to zero to start a new round. update applies the increment as
 * a single atomic step, so concurrent triggers are not lost.
 */
package events

import behaviour.ChatMatchEventListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import soltalia.android.ui.displayBehaviour.DisplayBehaviourType

/**
 * The app's ChatMatchEventListener: counts the user actions that lead to an engagement overlay and
 * publishes each counter DisplayOverlaysFacade compares with its remote limit. Browsing and speed
 * match count towards showing an overlay, profile visits towards the upload-photo overlay and
 * messages towards the in-app notification counter; nothing shows in-app notifications yet, so
 * their display count stays at zero.
 */
class ChatMatchEventPublisher : ChatMatchEventListener {
    private val showProbability = MutableStateFlow(0)
    private val inAppNotificationProbability = MutableStateFlow(0)
    private val inAppNotificationDisplayCount = MutableStateFlow(0)
    private val uploadPhotoProbability = MutableStateFlow(0)

    fun showProbabilityFlow(): StateFlow<Int> = showProbability

    fun inAppNotificationProbabilityFlow(): StateFlow<Int> = inAppNotificationProbability

    fun inAppNotificationDisplayCountFlow(): StateFlow<Int> = inAppNotificationDisplayCount

    fun uploadPhotoProbabilityFlow(): StateFlow<Int> = uploadPhotoProbability

    override fun trigger(type: DisplayBehaviourType) {
        when (type) {
            // For example, after a reset, BROWSING_MEMBERS followed by SPEED_MATCH leaves
            // showProbability at 2 and every other counter at 0.
            DisplayBehaviourType.BROWSING_MEMBERS, DisplayBehaviourType.SPEED_MATCH -> showProbability
            DisplayBehaviourType.PROFILE_VISITS -> uploadPhotoProbability
            DisplayBehaviourType.MESSAGE -> inAppNotificationProbability
        }.update { it + 1 }
    }

    /** Starts a new round after an overlay pick: every counter back to zero. */
    override fun updateCounters() {
        // The counters are reset one after another, not in one step, so an observer can briefly
        // see some counters at zero and others not yet reset.
        listOf(showProbability, inAppNotificationProbability, inAppNotificationDisplayCount, uploadPhotoProbability)
            .forEach { it.value = 0 }
    }
}
