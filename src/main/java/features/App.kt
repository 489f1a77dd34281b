/*
 * Holds one anonymous feature entry for the trans option, with its remote key and override
 * preference resource id.
 */
package features

import com.openrelationship.main.R
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry

/**
 * App features read by the sign-up form: [FEATURE_TRANS] offers the trans member type and
 * looking-for option.
 */
object App {
    /**
     * This is an anonymous object rather than a named type, so callers can only reach it through
     * App.FEATURE_TRANS.
     */
    val FEATURE_TRANS: FeatureEntry = object : FeatureEntry {
        override fun getKey(): String = "trans_enabled"

        override fun getVersion(): Int = R.string.pref_key_trans_enabled

        override fun getPreference(): FeatureConfig.FeaturePreference = FeatureConfig.FeaturePreference.REMOTE_CONFIG
    }
}
