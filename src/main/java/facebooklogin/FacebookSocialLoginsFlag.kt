/*
 * A feature entry that looks up its flag in remote config under a fixed key; getVersion returns
 * the string resource id of the local override preference, and the source is always remote config.
 */
package facebooklogin

import com.openrelationship.main.R
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry

/**
 * The flag that shows the "sign in with Facebook" button on the welcome screen.
 */
object FacebookSocialLoginsFlag : FeatureEntry {
    override fun getKey(): String = "facebook_social_logins_enabled"

    override fun getVersion(): Int = R.string.pref_key_facebook_social_logins_enabled

    override fun getPreference(): FeatureConfig.FeaturePreference = FeatureConfig.FeaturePreference.REMOTE_CONFIG
}
