package app.remoteconfig.defaults;

import kotlin.collections.CollectionsKt;

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey;
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry;
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Registers the chat overlay timeout as the only integer key and declares no feature entries.
 */
public final class ChatRemoteConfigDefaults implements RemoteConfigSet {
    @Override
    public final List<ConfigKey<Integer>> getConfigKeys() {
        return CollectionsKt.listOf(ChatOverlayTimeoutConfig.INSTANCE);
    }

    @Override
    public final List<FeatureEntry> getFeatures() {
        // Empty list means this set contributes no feature toggles.
        return EmptyList.INSTANCE;
    }
}
