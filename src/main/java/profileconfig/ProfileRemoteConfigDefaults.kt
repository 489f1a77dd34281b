/*
 * Plugs the own-profile area into the remote config registry with two empty lists, so it
 * contributes neither keys nor feature entries.
 */
package profileconfig

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet

/** The remote config set of the own profile: the profile reads no remote keys or flags. */
class ProfileRemoteConfigDefaults : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = emptyList()

    override fun getFeatures(): List<FeatureEntry> = emptyList()
}
