/*
 * Declares the feature entry behind overlay display: its key is enable_overlays_display, it is
 * read from remote config, and its version is a string resource id.
 */
package overlaysconfig

import com.openrelationship.main.R
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry

/** Whether the overlays DisplayOverlaysFacade schedules are shown at all. */
object OverlaysDisplayFlag : FeatureEntry {
    override fun getKey(): String = "enable_overlays_display"

    override fun getVersion(): Int = R.string.pref_key_overlays_display_enabled

    override fun getPreference(): FeatureConfig.FeaturePreference = FeatureConfig.FeaturePreference.REMOTE_CONFIG
}
