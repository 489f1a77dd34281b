/*
 * Navigation direction to the allow-notifications graph carrying one int, ordinal, in its argument
 * bundle under the key "ordinal". Equality and hash use only that value, and the no-argument
 * constructor sets ordinal to -1.
 */
package app.nav.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.openrelationship.main.R;

public final class AllowNotificationsNavGraphAction implements NavDirections {

	public final int ordinal;
	public final int actionId;

	/**
	 * The action id is the same resource for every instance, which is why equals can ignore it.
	 */
	public AllowNotificationsNavGraphAction(int ordinal) {
		this.ordinal = ordinal;
		this.actionId = R.id.action_global_to_allow_notifications_nav_graph;
	}

	@Override
	public final Bundle getArguments() {
		var result = new Bundle();
		result.putInt("ordinal", this.ordinal);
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
		if (!(other instanceof AllowNotificationsNavGraphAction))
			return false;
		var that = (AllowNotificationsNavGraphAction) other;
		return ordinal == that.ordinal;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(ordinal);
	}

	@Override
	public final String toString() {
		return "ActionGlobalToAllowNotificationsNavGraph(ordinal=" + ordinal + ')';
	}

	public AllowNotificationsNavGraphAction() {
		this(-1);
	}
}
