/*
 * Subclasses DefaultPageTracker unchanged and passes the page limit straight to its constructor.
 */
package com.jalriza.soltalia.android.search.browseProfiles.data;

import soltalia.android.ui.extensions.DefaultPageTracker;

public final class BrowseProfilesSource extends DefaultPageTracker {
    public BrowseProfilesSource(final int pageLimit) {
        super(pageLimit);
    }
}
