/*
 * Holds the notification prompt's key as an anonymous ConfigKey<Int>, reachable only through this
 * property.
 */
package remoteconfig

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey

/** Remote-config keys of the notification permission prompt. */
object RemoteConfigKeys {
    /** Minutes to wait before asking for the notification permission. */
    val GRANT_PUSH_NOTIFICATION_DELAY = object : ConfigKey<Int> {
        override fun getKey(): String = "grant_push_notification_delay"
    }
}
