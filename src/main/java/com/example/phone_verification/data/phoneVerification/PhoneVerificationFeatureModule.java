/*
 * Exposes the phone verification flag as the only feature of this remote config set, with no
 * config keys.
 */
package com.example.phone_verification.data.phoneVerification;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.collections.EmptyList;

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey;
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry;
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet;

public final class PhoneVerificationFeatureModule implements RemoteConfigSet {
    @Override
    public List<FeatureEntry> getFeatures() {
        return CollectionsKt.listOf(PhoneVerificationFeature.INSTANCE);
    }

    @Override
    public List<ConfigKey<?>> getConfigKeys() {
        // The shared empty list instance, so every call returns the same object.
        return EmptyList.INSTANCE;
    }
}
