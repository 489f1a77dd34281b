/*
 * Declares the config keys and feature entries that one remote config set provides.
 */
package com.talvilio.android.shared.remoteconfig.domain;

import java.util.List;

public interface RemoteConfigSet {
    public List<? extends ConfigKey<?>> getConfigKeys();

    public List<FeatureEntry> getFeatures();
}
