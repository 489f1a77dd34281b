/*
 * Remote-config set that registers a single integer key, the overlay browsing count, and declares
 * no feature entries.
 */
package app.remoteconfig.browsing;

import kotlin.collections.CollectionsKt;

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey;
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry;
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ProfileDataStore implements RemoteConfigSet {

    @Override
    public final List<ConfigKey<Integer>> getConfigKeys() {
        // Only the browsing count key is part of this set, so any new key must be added to this
        // list.
        return CollectionsKt.listOf(BrowsingCountKey.instance);
    }

    @Override
    public final List<FeatureEntry> getFeatures() {
        return EmptyList.INSTANCE;
    }

}
