/*
 * A feature entry with a fixed remote key and an override preference resource id, whose source is
 * always remote config.
 */
package features

import com.openrelationship.main.R
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry

/**
 * The flag that shows the "log in with only my e-mail" form on the login screen.
 */
object LoginWithOnlyEmailFeature : FeatureEntry {
    override fun getKey(): String = "login_with_only_email_enabled"

    override fun getVersion(): Int = R.string.pref_key_login_with_only_email_enabled

    override fun getPreference(): FeatureConfig.FeaturePreference = FeatureConfig.FeaturePreference.REMOTE_CONFIG
}
