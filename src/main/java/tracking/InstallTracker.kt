/*
 * Sends install-attribution events such as app_download to the analytics session, keyed by each
 * enum constant's event name.
 */
package tracking

import analytics.AnalyticsSession

/** Install-attribution events, sent as analytics events under their own names. */
class InstallTracker(private val analytics: AnalyticsSession) {

    /** Logs [eventName], with the user's id when one is known. */
    fun track(userId: Int?, eventName: String) {
        // A null userId passes null as the parameter map rather than an empty map, so the event
        // carries no user_id.
        analytics.logParams(userId?.let { mapOf("user_id" to it) }, eventName)
    }
}

/** The attribution events the app sends. */
enum class TrackingEvent(val eventName: String) {
    Download("app_download"),
}
