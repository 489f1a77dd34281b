/*
 * Integer-typed remote-config key exposed as one shared INSTANCE; getKey returns its fixed key
 * string.
 */
package app.remoteconfig.defaults;

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey;

public final class ChatOverlayTimeoutConfig implements ConfigKey<Integer> {
    public static final ChatOverlayTimeoutConfig INSTANCE = new ChatOverlayTimeoutConfig();

    @Override
    public final String getKey() {
        return "garvanix_overlay_timeout";
    }
}
