/*
 * An integer remote config key, looked up by the fixed string that getKey returns.
 */
package inappdisplay

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey

/** In-app notifications counted before an overlay may show. */
object InAppNotificationDisplayCountKey : ConfigKey<Int> {
    override fun getKey(): String = "in_app_notification_display_count"
}
