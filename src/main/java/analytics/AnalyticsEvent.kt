/*
 * Defines the fixed set of analytics events, each pairing an event name with an optional parameter
 * map that a logger reads through name and params.
 */
package analytics

sealed class AnalyticsEvent(open val name: String, val params: Map<String, Any>?) {

    /**
     * The map is built once at construction and sends genderParam under the key gender.
     */
    data class InAppCreateProfile(val genderParam: String = "") : AnalyticsEvent(
        "in_app_create_profile",
        mapOf("gender" to genderParam)
    )

    data class InAppFirstUse(val genderParam: String = "") : AnalyticsEvent(
        "in_app_first_use",
        mapOf("gender" to genderParam)
    )

    class InAppSignUp(name: String, params: Map<String, Any>?) : AnalyticsEvent(name, params) {
        companion object {
            /**
             * Shared instance with no parameters, so a logger receives null params.
             */
            val SIGN_UP = InAppSignUp("in_app_signup", null)
        }
    }

    class InAppFirstOpen(name: String, params: Map<String, Any>?) : AnalyticsEvent(name, params) {
        companion object {
            val FIRST_OPEN = InAppFirstOpen("in_app_first_open", null)
        }
    }
}
