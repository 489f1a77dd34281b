/*
 * Names a remote config value by the string getKey returns; T types the key.
 */
package com.talvilio.android.shared.remoteconfig.domain;

public interface ConfigKey<T> {
    public String getKey();
}
