package state

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import configkeys.ExcludedDeepLinkPathsKey

/** Registers the deep-link remote-config key (the paths opened in the browser) with RemoteConfig. */
class DeepLinkState : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = listOf(ExcludedDeepLinkPathsKey)

    override fun getFeatures(): List<FeatureEntry> = emptyList()
}
