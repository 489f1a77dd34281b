/*
 * Offers the member browser's one config key to the remote config system and declares no feature
 * flags.
 */
package config

import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import configkeys.DefaultMembersViewOptionKey

/**
 * The member browser's remote config: the default members view.
 */
class SearchApiHolder : RemoteConfigSet {
    override fun getConfigKeys() = listOf(DefaultMembersViewOptionKey)

    override fun getFeatures() = emptyList<FeatureEntry>()
}
