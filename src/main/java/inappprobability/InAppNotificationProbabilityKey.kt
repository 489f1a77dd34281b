/*
 * An integer remote config key, looked up by the fixed string that getKey returns.
 */
package inappprobability

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey

/** In-app notification counter limit at which an overlay may show. */
object InAppNotificationProbabilityKey : ConfigKey<Int> {
    override fun getKey(): String = "in_app_notification_probability"
}
