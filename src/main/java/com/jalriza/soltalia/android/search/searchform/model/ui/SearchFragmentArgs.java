/*
 * Carries the single boolean navigation argument showFullSearch, read from a Bundle by fromBundle,
 * and compares instances by that flag alone.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker;

public final class SearchFragmentArgs implements NavArgs {

    public static final SearchFragmentArgs fromBundle(final Bundle bundle) {
        // When the key is absent, this throws instead of letting getBoolean quietly return false.
        if (!NavArgumentChecker.hasArgument(bundle, "bundle", SearchFragmentArgs.class, "showFullSearch")) {
            throw new IllegalArgumentException("Required argument \"showFullSearch\" is missing and does not have an android:defaultValue");
        }
        // The key is known to exist at this point, so the stored boolean is read as it is.
        final boolean showFullSearch = bundle.getBoolean("showFullSearch");
        return new SearchFragmentArgs(showFullSearch);
    }


    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SearchFragmentArgs))
            return false;
        final SearchFragmentArgs searchFragmentArgs = (SearchFragmentArgs) other;
        final boolean showFullSearch = searchFragmentArgs.showFullSearch;
        return this.showFullSearch == showFullSearch;
    }

    @Override
    public final int hashCode() {
        final int n = showFullSearch ? 1 : 0;
        // true hashes to 1 and false to 0, consistent with equals, which compares only this flag.
        return (n != 0) ? 1 : n;
    }

    @Override
    public final String toString() {
        return "SearchFragmentArgs(showFullSearch=" + showFullSearch + ")";
    }

    public SearchFragmentArgs(final boolean showFullSearch) {
        this.showFullSearch = showFullSearch;
    }

    public final boolean showFullSearch;
}
