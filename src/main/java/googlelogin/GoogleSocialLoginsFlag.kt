/*
 * A feature entry with a fixed remote key and an override preference resource id, whose source is
 * always remote config.
 */
package googlelogin

import com.openrelationship.main.R
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry

/**
 * The flag that shows the "sign in with Google" button on the welcome screen.
 */
object GoogleSocialLoginsFlag : FeatureEntry {
    override fun getKey(): String = "google_social_logins_enabled"

    override fun getVersion(): Int = R.string.pref_key_google_social_logins_enabled

    override fun getPreference(): FeatureConfig.FeaturePreference = FeatureConfig.FeaturePreference.REMOTE_CONFIG
}
