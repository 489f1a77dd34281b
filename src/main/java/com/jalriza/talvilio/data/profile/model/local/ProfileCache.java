package com.jalriza.talvilio.data.profile.model.local;

import com.jalriza.talvilio.data.profile.model.SearchResultsItem;

import soltalia.android.ui.data.profile.MatchStatus;

import java.util.ArrayList;
import java.util.List;

public interface ProfileCache {

    /**
     * Removes every cached profile; hasCachedProfiles should report false afterwards.
     */
    void clearProfiles();

    boolean hasCachedProfiles();

    void saveSearchResults(List<SearchResultsItem> resultsItems);

    void setLiked(int id_profile, boolean enabled);

    void setBlocked(int id_profile, boolean enabled);

    void setMatchStatus(int id_profile, MatchStatus status);

    /**
     * Raw ArrayList; element type is set by whatever the implementation stores.
     */
    ArrayList getCachedProfiles();
}
