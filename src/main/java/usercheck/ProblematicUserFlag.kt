/*
 * Describes a feature flag whose value comes from remote config under problematic_user_enabled.
 * Its version is the id of a string resource, not the resource's text.
 */
package usercheck

import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.openrelationship.main.R

/** Whether a user the server flags as problematic is sent to the problematic-user screen. */
object ProblematicUserFlag : FeatureEntry {
    override fun getKey(): String = "problematic_user_enabled"

    override fun getVersion(): Int = R.string.pref_key_problematic_user_enabled

    override fun getPreference(): FeatureConfig.FeaturePreference = FeatureConfig.FeaturePreference.REMOTE_CONFIG
}
