/*
 * Sends analytics either as a typed event or as named raw parameters.
 */
package analytics

interface AnalyticsSession {
    fun logEvent(event: AnalyticsEvent)
    fun logParams(params: Map<String, Any>?, eventName: String)
}
