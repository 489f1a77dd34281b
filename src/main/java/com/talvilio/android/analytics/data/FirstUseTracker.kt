/*
 * Logs a first-use analytics event the first time each count from valueProvider is seen. Seen
 * counts are kept in a pipe-separated preference string, and a count equal to the previous call's
 * count is skipped.
 */
package com.talvilio.android.analytics.data

import analytics.AnalyticsEvent
import analytics.AnalyticsSession
import com.talvilio.android.analytics.model.AnalyticsEngine
import soltalia.android.architecture.helpers.PreferencesHelper

class FirstUseTracker(
    private val preferences: PreferencesHelper,
    private val eventTracker: AnalyticsSession,
    private val analyticsEngine: AnalyticsEngine,
    private val valueProvider: AnalyticsData
) {

    private var lastValue: Int = 0

    fun track() {
        val value = valueProvider.getCount() ?: return
        if (lastValue != value) {
            // For "3|5|" the split gives 3, 5 and an empty entry, which is filtered out; a new
            // count of 7 is then appended, giving "3|5|7|".
            val trackedIds = preferences.firstOpenIds.split("|")
                .filter { it.isNotEmpty() }
            if (trackedIds.contains("$value").not()) {
                preferences.firstOpenIds = preferences.firstOpenIds + value + "|"
                eventTracker.logEvent(AnalyticsEvent.InAppFirstUse(valueProvider.getTitle()))
                mapOf("gender" to "")
                analyticsEngine.logInAppCustomAction("in_app_first_use")
            }
        }
        lastValue = value
    }
}
