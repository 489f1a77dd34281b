/*
 * A feature's key, integer version and FeatureConfig.FeaturePreference, as RemoteConfigSet lists
 * them.
 */
package com.talvilio.android.shared.remoteconfig.domain;

public interface FeatureEntry {
    public FeatureConfig.FeaturePreference getPreference();

    public String getKey();

    public int getVersion();
}
