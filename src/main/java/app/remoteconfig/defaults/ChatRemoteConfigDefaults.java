/*
 * Provides a remote-config set of two integer keys and one feature entry, each a shared singleton,
 * through the two RemoteConfigSet getters.
 */
package app.remoteconfig.defaults;

import kotlin.collections.CollectionsKt;

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey;
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry;
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet;

import java.util.List;
import featureconfig.ChatIsSendPhotosEnabledConfig;
import remoteconfig.ChatMaxNumberOfPhotosToSendAtOnceConfig;

import kotlin.collections.EmptyList;

/**
 * Registers the chat's integer keys (overlay timeout, photos sent at once) and its photo-sending feature.
 */
public final class ChatRemoteConfigDefaults implements RemoteConfigSet {
    @Override
    public final List<ConfigKey<Integer>> getConfigKeys() {
        // Each call builds a new list holding the same two singleton keys.
        return CollectionsKt.listOf(ChatOverlayTimeoutConfig.INSTANCE, ChatMaxNumberOfPhotosToSendAtOnceConfig.INSTANCE);
    }

    @Override
    public final List<FeatureEntry> getFeatures() {
        // The explicit FeatureEntry type argument types the one-element list as
        // List<FeatureEntry>, matching the interface's return type rather than the entry's own
        // class.
        return CollectionsKt.<FeatureEntry>listOf(ChatIsSendPhotosEnabledConfig.INSTANCE);
    }
}
