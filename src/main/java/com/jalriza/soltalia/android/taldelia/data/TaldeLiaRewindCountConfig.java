/*
 * Singleton integer config key naming the remote value "taldelia_rewind_count"; INSTANCE is built
 * once, in the static initializer.
 */
package com.jalriza.soltalia.android.taldelia.data;

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey;

public final class TaldeLiaRewindCountConfig implements ConfigKey<Integer> {
   public static final TaldeLiaRewindCountConfig INSTANCE;

   @Override
   public final String getKey() {
      return "taldelia_rewind_count";
   }

   static {
      INSTANCE = new TaldeLiaRewindCountConfig();
   }
}
