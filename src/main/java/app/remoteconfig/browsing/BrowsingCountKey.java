/*
 * Singleton remote-config key that reads an integer value stored under the overlay browsing count
 * name.
 */
package app.remoteconfig.browsing;

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey;

public final class BrowsingCountKey implements ConfigKey<Integer> {
    public static final BrowsingCountKey instance = new BrowsingCountKey();

    @Override
    public final String getKey() {
        return "overlay_browsing_count";
    }
}
