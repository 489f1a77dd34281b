/*
 * Navigation direction to the search form graph with one boolean, showFullSearch, placed in the
 * bundle under that key. Equality and hash depend only on that flag, with a hash of 1 or 0. The
 * action id comes straight from the resource, and there is no no-argument constructor.
 */
package app.nav.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.openrelationship.main.R;

public final class SearchFormNavGraphAction implements NavDirections {

	public final boolean showFullSearch;

	public SearchFormNavGraphAction(boolean showFullSearch) {
		this.showFullSearch = showFullSearch;
	}

	@Override
	public final Bundle getArguments() {
		var result = new Bundle();
		result.putBoolean("showFullSearch", this.showFullSearch);
		return result;
	}

	@Override
	public final int getActionId() {
		return R.id.action_global_to_search_form_nav_graph;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof SearchFormNavGraphAction))
			return false;
		var that = (SearchFormNavGraphAction) other;
		return showFullSearch == that.showFullSearch;
	}

	@Override
	public final int hashCode() {
		return showFullSearch ? 1 : 0;
	}

	@Override
	public final String toString() {
		return "ActionGlobalToSearchFormNavGraph(showFullSearch=" + showFullSearch + ')';
	}
}
