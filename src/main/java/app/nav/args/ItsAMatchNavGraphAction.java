/*
 * Navigation direction to the its-a-match graph with one boolean, isFromProfile, written to the
 * bundle under that key; the action id is fixed for every instance.
 */
package app.nav.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.openrelationship.main.R;

public final class ItsAMatchNavGraphAction implements NavDirections {

	public final boolean isFromProfile;
	public final int actionId;

	public ItsAMatchNavGraphAction(boolean isFromProfile) {
		this.isFromProfile = isFromProfile;
		this.actionId = R.id.action_global_to_its_a_match_nav_graph;
	}

	@Override
	public final Bundle getArguments() {
		var result = new Bundle();
		result.putBoolean("isFromProfile", this.isFromProfile);
		return result;
	}

	@Override
	public final int getActionId() {
		return actionId;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ItsAMatchNavGraphAction))
			return false;
		var that = (ItsAMatchNavGraphAction) other;
		return isFromProfile == that.isFromProfile;
	}

	@Override
	public final int hashCode() {
		// The hash is 1 for true and 0 for false, which fits equals comparing only that flag.
		return isFromProfile ? 1 : 0;
	}

	@Override
	public final String toString() {
		return "ActionGlobalToItsAMatchNavGraph(isFromProfile=" + isFromProfile + ')';
	}

	/**
	 * Sets isFromProfile to false.
	 */
	public ItsAMatchNavGraphAction() {
		this(false);
	}
}
