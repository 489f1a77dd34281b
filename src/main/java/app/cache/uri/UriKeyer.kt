/*
 * Turns a Uri into a cache key string; android.resource URIs also get the device's current
 * night-mode bits appended.
 */
package app.cache.uri

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

class UriKeyer : Keyer<Any> {

    override fun key(data: Any, options: Options): String {
        val uri = data as Uri

        if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = options.context.resources.configuration
            // Masking keeps only the night bits, so night mode (32) gives "<uri>-32".
            val uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return "$uri-$uiMode"
        }

        return uri.toString()
    }
}
