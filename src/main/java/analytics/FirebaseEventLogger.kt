/*
 * Forwards analytics to Firebase: both interface methods funnel into sendEvent, which copies the
 * parameter map into a Bundle, writes it to the debug log and hands it to FirebaseAnalytics.
 */
package analytics

import android.annotation.SuppressLint
import android.os.Bundle
import logging.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger : AnalyticsSession {

    /**
     * Must be assigned before events are sent; while it is null, sendEvent still builds and logs
     * the bundle, but nothing reaches Firebase.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null

    override fun logEvent(event: AnalyticsEvent) {
        sendEvent(event.params, event.name)
    }

    override fun logParams(params: Map<String, Any>?, eventName: String) {
        sendEvent(params, eventName)
    }

    @SuppressLint("MissingPermission")
    fun sendEvent(params: Map<String, Any>?, eventName: String) {
        val bundle = Bundle()

        if (params != null) {
            for (entry in params) {
                // Every value is stored in its toString form, so a number such as 5 arrives as the
                // string "5".
                bundle.putString(entry.key, entry.value.toString())
            }
        }

        AppLogger.tag("CustomEvent")
        AppLogger.debug("eventName = $eventName, bundle = $bundle")
        firebaseAnalytics?.logEvent(eventName, bundle)
    }
}
