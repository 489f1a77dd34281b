/*
 * Declares the two values that first-use analytics pulls from a data source; each implementation
 * decides where they come from.
 */
package com.talvilio.android.analytics.data

/**
 * The values FirstUseTracker reads: getCount gives the id whose first use is logged once (and then
 * kept in the first-open ids), or null while there is none; getTitle gives the gender parameter
 * sent with the first-use event.
 */
interface AnalyticsData {
    fun getCount(): Int?
    fun getTitle(): String
}
