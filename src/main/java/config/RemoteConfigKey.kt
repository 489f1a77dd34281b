/*
 * A single-key ConfigKey object: getKey returns the fixed name under which the remote value is
 * looked up.
 */
package config

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey

/**
 * Remote config key of the ptids whose in-app sign-ups are logged as conversions: a JSON array of
 * strings, read by `SignUpRepository.isPtidListed`.
 */
object RemoteConfigKey : ConfigKey<String> {
    override fun getKey(): String = "sign_up_conversion_ptids"
}
