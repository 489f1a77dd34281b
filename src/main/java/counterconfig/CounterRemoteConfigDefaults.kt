/*
 * Plugs the counters into the remote config system as an empty RemoteConfigSet: getConfigKeys and
 * getFeatures both return empty lists, so this set contributes no keys and no flags.
 */
package counterconfig

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet

/** The remote config set of the counters: the counters read no remote keys or flags. */
class CounterRemoteConfigDefaults : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = emptyList()

    override fun getFeatures(): List<FeatureEntry> = emptyList()
}
