/*
 * Navigation direction to the notifications graph carrying one int, position, stored in the bundle
 * under "position". equals and hashCode use only position, and the no-argument constructor uses
 * position 0.
 */
package app.nav.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.openrelationship.main.R;

public final class NotificationsNavGraphAction implements NavDirections {

	public final int position;
	public final int actionId;

	public NotificationsNavGraphAction(int position) {
		this.position = position;
		this.actionId = R.id.action_global_to_notifications_nav_graph;
	}

	@Override
	public final Bundle getArguments() {
		var result = new Bundle();
		// Each call builds a new Bundle, so changing the result does not touch this object.
		result.putInt("position", this.position);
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
		if (!(other instanceof NotificationsNavGraphAction))
			return false;
		var that = (NotificationsNavGraphAction) other;
		return position == that.position;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(position);
	}

	@Override
	public final String toString() {
		return "ActionGlobalToNotificationsNavGraph(position=" + position + ')';
	}

	public NotificationsNavGraphAction() {
		this(0);
	}
}
