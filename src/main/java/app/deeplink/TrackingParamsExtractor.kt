/*
 * Builds an ordered map of tracking values for a deep link: two query parameters copied when
 * present, the last path segment when the path starts with a tracked prefix, and the stored access
 * token and visitor id unless blank. Missing values leave their key out, and keys keep insertion
 * order.
 */
package app.deeplink

import android.net.Uri
import soltalia.android.architecture.helpers.PreferencesHelper

class TrackingParamsExtractor(private val preferences: PreferencesHelper) {

    fun extractParams(uri: Uri): LinkedHashMap<String, String> = LinkedHashMap<String, String>().apply {
        uri.getQueryParameter("xndal")?.let {
            this["xndal"] = it
        }
        uri.getQueryParameter("email_type")?.let {
            this["email_type"] = it
        }

        uri.path
            ?.takeIf { path ->
                trackedPaths.any { path.startsWith(it, ignoreCase = true) }
            }
            ?.let {
                // The prefix check ignores case, so "/Profiles/show/42" gives url_part "42", while
                // "/profiles/show" itself gives "show".
                this["url_part"] = uri.pathSegments.last()
            }

        preferences.accessToken
            ?.takeIf { it.isNotBlank() }
            ?.let {
                this["token"] = it
            }

        preferences.fingerprintVisitorId
            .takeIf { it.isNotBlank() }
            ?.let {
                this["visitor_id"] = it
            }
    }

    private companion object {
        val trackedPaths = listOf(
            "/profiles/show",
            "/messages/conversations",
        )
    }
}
