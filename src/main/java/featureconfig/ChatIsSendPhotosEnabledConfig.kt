/*
 * A feature entry that pairs the remote key with the string resource id of its override
 * preference, which it returns as FeatureEntry's version.
 */
package featureconfig

import com.openrelationship.main.R
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry

/** Whether the chat offers sending photos; read from remote config unless a local preference overrides it. */
object ChatIsSendPhotosEnabledConfig : FeatureEntry {
    override fun getKey(): String = "chat_is_send_photos_enabled"

    override fun getVersion(): Int = R.string.pref_key_chat_is_send_photos_enabled

    /**
     * Always reports remote config as its source.
     */
    override fun getPreference(): FeatureConfig.FeaturePreference = FeatureConfig.FeaturePreference.REMOTE_CONFIG
}
