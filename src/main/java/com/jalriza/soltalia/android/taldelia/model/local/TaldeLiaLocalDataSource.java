/*
 * Contract for a local profile store: a mutable state flow of the profile list, current and next
 * profile, seen ids, swipe cache state, removal, refresh and index control.
 */
package com.jalriza.soltalia.android.taldelia.model.local;

import com.jalriza.soltalia.android.taldelia.model.network.response.TaldeLiaProfile;

import java.util.List;
import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface TaldeLiaLocalDataSource {
   MutableStateFlow<? extends List<TaldeLiaProfile>> getProfilesFlow();

   List<TaldeLiaProfile> getProfiles();

   int getProfileCount();

   /**
    * Compiled form of a Kotlin suspend function: the caller passes a Continuation, and the Object
    * result may be the coroutine suspension marker.
    */
   Object saveProfiles(List<TaldeLiaProfile> profiles, Continuation<? super Unit> continuation);

   Set<Integer> getSeenProfileIds();

   TaldeLiaProfile getNextProfile(boolean advance);

   TaldeLiaProfile getCurrentProfile();

   UserTaldeLiaSwipeCache getState();

   void refresh();

   void removeProfile(int profileId);

   void clear();

   boolean hasMoreProfiles();

   void setCurrentIndex(int index);
}
