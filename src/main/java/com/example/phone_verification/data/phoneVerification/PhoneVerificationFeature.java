/*
 * Describes the remote-config flag that gates phone verification: its key, a string resource id
 * returned as its version, and remote config as the source of its value.
 */
package com.example.phone_verification.data.phoneVerification;

import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig;
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry;
import com.openrelationship.main.R;

public final class PhoneVerificationFeature implements FeatureEntry {
    /**
     * Shared instance that PhoneVerificationPromptHandler passes to FeatureConfig.isEnabled.
     */
    public static final PhoneVerificationFeature INSTANCE = new PhoneVerificationFeature();

    @Override
    public String getKey() {
        return "phone_verification_enabled";
    }

    @Override
    public int getVersion() {
        return R.string.pref_key_phone_verification_enabled;
    }

    @Override
    public FeatureConfig.FeaturePreference getPreference() {
        return FeatureConfig.FeaturePreference.REMOTE_CONFIG;
    }
}
