/*
 * Holds in-memory state for a notification list: the last reported item count and start index, an
 * active flag set by start and stop, and a logout-confirmed flag. Every count report goes through
 * track, which overwrites both values. clear resets the count, the index and the logout flag but
 * leaves isActive and notificationsPosition unchanged.
 */
package tracking

/**
 * Follows a notification list: how many items it holds from which start index, whether more
 * should be loaded, and whether a required logout was confirmed.
 */
class ListTracker {
    var itemCount: Int = 0
        private set
    var startIndex: Int = 0
        private set
    var isLogoutConfirmed: Boolean = false
        private set

    /** The notifications tab last shown. */
    var notificationsPosition: Int = 0

    fun track(count: Int, listStartIndex: Int) {
        itemCount = count
        startIndex = listStartIndex
    }

    fun trackImpressions(impressionList: Int, listStartIndex: Int) = track(impressionList, listStartIndex)

    /** Whether the list is shown and tracked ([start]) or not ([stop]). */
    var isActive: Boolean = false
        private set

    /** Tracks the list; true when it holds items, so tracking should run. */
    fun isStarted(count: Int, listStartIndex: Int): Boolean {
        track(count, listStartIndex)
        // An empty list is still recorded, with count 0, but the method returns false.
        return count > 0
    }

    fun start() {
        isActive = true
    }

    fun stop() {
        isActive = false
    }

    fun setLogoutConfirmed(confirmed: Boolean) {
        isLogoutConfirmed = confirmed
    }

    fun clear() {
        itemCount = 0
        startIndex = 0
        isLogoutConfirmed = false
    }
}
