package behaviour

import soltalia.android.ui.displayBehaviour.DisplayBehaviourType

/**
 * Receives the user actions that count towards showing an engagement overlay (browsing, messages,
 * profile visits, speed match); DisplayOverlaysFacade reads the resulting counters and asks for
 * them to be updated after each overlay pick. Koin modules also ask for it as GarvaNixEventListener.
 */
interface ChatMatchEventListener {
    /** Counts one occurrence of the given behaviour. */
    fun trigger(type: DisplayBehaviourType)

    /** Refreshes the counters DisplayOverlaysFacade compares against their remote limits. */
    fun updateCounters()
}
