/*
 * Registers the two update-overlay keys and no feature entries. The keys are nested objects,
 * AppVersionKey typed Long and MandatoryUpdateKey typed Boolean, so callers reach them through
 * this class's name.
 */
package remoteconfigset

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet

/** Registers the update overlay's keys: the latest version code and whether updating is mandatory. */
class RemoteConfigSetImpl : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = listOf(AppVersionKey, MandatoryUpdateKey)

    override fun getFeatures(): List<FeatureEntry> = emptyList()

    object AppVersionKey : ConfigKey<Long> {
        override fun getKey(): String = "app_version"
    }

    object MandatoryUpdateKey : ConfigKey<Boolean> {
        override fun getKey(): String = "mandatory_update"
    }
}
