/*
 * Registers the toasts with the remote config system as a set that contributes nothing: both the
 * key list and the feature list are empty.
 */
package toastconfig

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet

/** The remote config set of the toasts: the toasts read no remote keys or flags. */
class ToastRemoteConfigDefaults : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = emptyList()

    override fun getFeatures(): List<FeatureEntry> = emptyList()
}
