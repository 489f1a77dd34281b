package remoteconfig

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import featureflag.FeatureFlag

/**
 * Registers the app-wide feature flags with FeatureConfig; the modules whose screens read a
 * FeatureFlag bind it. It adds no config keys of its own.
 */
class DefaultRemoteConfigSet : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = emptyList()

    override fun getFeatures(): List<FeatureEntry> = FeatureFlag.entries
}
