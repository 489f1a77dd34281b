/*
 * Bundles the overlay scheduling inputs for remote config: four config keys, each an object from
 * its own package, plus the one feature entry that gates overlay display.
 */
package overlayconfig

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import inappdisplay.InAppNotificationDisplayCountKey
import inappprobability.InAppNotificationProbabilityKey
import overlaysconfig.OverlaysDisplayFlag
import showprobability.ShowProbabilityKey
import uploadphoto.UploadPhotoProbabilityKey

/** Registers the overlay limits DisplayOverlaysFacade reads, and the flag that enables it, with RemoteConfig. */
class OverlayRemoteConfigDefaults : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = listOf(
        InAppNotificationDisplayCountKey,
        ShowProbabilityKey,
        UploadPhotoProbabilityKey,
        InAppNotificationProbabilityKey
    )

    override fun getFeatures(): List<FeatureEntry> = listOf(OverlaysDisplayFlag)
}
