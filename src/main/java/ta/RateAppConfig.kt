package ta

import com.openrelationship.main.R
import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet

/** The flag that lets the app ask for a store rating. */
object RateAppFeature : FeatureEntry {
    override fun getKey(): String = "rate_app_enabled"

    override fun getVersion(): Int = R.string.pref_key_rate_app_enabled

    override fun getPreference(): FeatureConfig.FeaturePreference = FeatureConfig.FeaturePreference.REMOTE_CONFIG
}

/** App launches counted before the rating prompt is shown. */
object RateAppRemoteKey : ConfigKey<Int> {
    override fun getKey(): String = "rate_app_launch_count"
}

/** Registers the rate-app flag and launch threshold with the remote config. */
class DefaultRateAppConfig : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = listOf(RateAppRemoteKey)

    override fun getFeatures(): List<FeatureEntry> = listOf(RateAppFeature)
}
