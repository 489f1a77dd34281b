/*
 * An enum of remote config flags. Each constant carries its lookup key and the string resource id
 * of its override preference, which getKey and getVersion return as they are. Every constant
 * reports remote config as its source, so the only thing that differs between constants is the
 * pair of values they are built with.
 */
package featureflag

import com.openrelationship.main.R
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry

/**
 * App feature flags read through FeatureConfig.isEnabled. Each entry is looked up in remote
 * config under its key unless the local preference (a string resource id, as FeatureEntry's
 * version) overrides it. FeatureConfig only accepts entries listed by a registered RemoteConfigSet.
 */
enum class FeatureFlag(
    private val remoteKey: String,
    private val preferenceKeyId: Int
) : FeatureEntry {
    AUTO_LOGIN("auto_login_enabled", R.string.pref_key_auto_login_enabled),
    IsOnlineEnabled("is_online_enabled", R.string.pref_key_is_online_enabled),
    REWIND("rewind_enabled", R.string.pref_key_rewind_enabled),
    EMAIL_VERIFICATION("email_verification_enabled", R.string.pref_key_email_verification_enabled),
    OFFLINE_CHATTING_A("offline_chatting_a_enabled", R.string.pref_key_offline_chatting_a_enabled),
    AMPLITUDE("amplitude_enabled", R.string.pref_key_amplitude_enabled),
    SPEED_MATCH("speed_match_enabled", R.string.pref_key_speed_match_enabled),
    OFFLINE_MODE("offline_mode_enabled", R.string.pref_key_offline_mode_enabled);

    /**
     * The key the constant was built with; for example, SPEED_MATCH returns "speed_match_enabled".
     */
    override fun getKey(): String = remoteKey

    /**
     * Returns a resource id, not a version number; for example, AUTO_LOGIN returns
     * R.string.pref_key_auto_login_enabled.
     */
    override fun getVersion(): Int = preferenceKeyId

    override fun getPreference(): FeatureConfig.FeaturePreference =
        FeatureConfig.FeaturePreference.REMOTE_CONFIG
}
