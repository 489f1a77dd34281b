package app.remoteconfig.defaults;

import androidx.compose.foundation.text.z_2;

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
    public final List<ConfigKey<Integer>> getIntKeys() {
        return z_2.v(ChatOverlayTimeoutConfig.INSTANCE);
    }

    @Override
    public final List<FeatureEntry> getFeatureEntries() {
        // Empty list means this set contributes no feature toggles.
        return EmptyList.INSTANCE;
    }
}
