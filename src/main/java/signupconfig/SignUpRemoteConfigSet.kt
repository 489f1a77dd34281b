/*
 * Contributes the sign-up area's one key and one flag, each in a single-element list; the key
 * object comes from config and the flag from features.App.
 */
package signupconfig

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import config.RemoteConfigKey
import features.App

/**
 * Registers the sign-up's remote config key (the conversion ptids) and its trans feature flag.
 */
class SignUpRemoteConfigSet : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = listOf(RemoteConfigKey)

    override fun getFeatures(): List<FeatureEntry> = listOf(App.FEATURE_TRANS)
}
