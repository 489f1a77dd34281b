/*
 * A remote config set that contributes no config keys and three feature entries: the e-mail-only
 * login flag and the Google and Facebook sign-in flags.
 */
package loginstate

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import facebooklogin.FacebookSocialLoginsFlag
import features.LoginWithOnlyEmailFeature
import googlelogin.GoogleSocialLoginsFlag

/**
 * Registers the login and welcome screens' feature flags with FeatureConfig.
 */
class LoginStateHolder : RemoteConfigSet {
    override fun getConfigKeys(): List<ConfigKey<*>> = emptyList()

    /**
     * Adding a login flag here is what makes FeatureConfig accept it.
     */
    override fun getFeatures(): List<FeatureEntry> = listOf(LoginWithOnlyEmailFeature, GoogleSocialLoginsFlag, FacebookSocialLoginsFlag)
}
