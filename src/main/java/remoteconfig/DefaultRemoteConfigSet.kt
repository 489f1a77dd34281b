/*
 * Supplies no keys and the full flag list: every FeatureFlag entry followed by
 * ProblematicUserFlag, built as a new list on each getFeatures call.
 */
package remoteconfig

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import featureflag.FeatureFlag
import usercheck.ProblematicUserFlag

/**
 * Registers the app-wide feature flags and the problematic-user flag with FeatureConfig; AppModule
 * binds it as the app's defaults. It adds no config keys of its own.
 */
class DefaultRemoteConfigSet : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = emptyList()

    override fun getFeatures(): List<FeatureEntry> = FeatureFlag.entries + ProblematicUserFlag
}
