/*
 * Supplies this feature's remote config set: one integer key, the rewind count, and no feature
 * entries.
 */
package com.jalriza.soltalia.android.taldelia.data;

import kotlin.collections.CollectionsKt;

import com.talvilio.android.shared.remoteconfig.domain.ConfigKey;
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry;
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet;

import java.util.List;

import kotlin.collections.EmptyList;

public final class TaldeLiaRemoteConfigSource implements RemoteConfigSet {
   @Override
   public final List<ConfigKey<Integer>> getConfigKeys() {
      // Returns a fixed one-element list holding the shared TaldeLiaRewindCountConfig singleton.
      return CollectionsKt.listOf(TaldeLiaRewindCountConfig.INSTANCE);
   }

   @Override
   public final List<FeatureEntry> getFeatures() {
      return EmptyList.INSTANCE;
   }
}
