/*
 * Contributes one integer key, the permission prompt delay, and no feature entries; the key object
 * itself is declared in RemoteConfigKeys.
 */
package notificationsconfig

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import remoteconfig.RemoteConfigKeys

/** Registers the notification permission prompt's delay, which NotificationsLab reads. */
class NotificationsRemoteConfigDefaults : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = listOf(RemoteConfigKeys.GRANT_PUSH_NOTIFICATION_DELAY)

    override fun getFeatures(): List<FeatureEntry> = emptyList()
}
