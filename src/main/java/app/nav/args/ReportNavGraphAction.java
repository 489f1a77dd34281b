/*
 * Navigation direction to the report graph carrying an int id in the bundle under "id". The action
 * id is returned straight from the resource rather than stored in a field. With no no-argument
 * constructor, an id must always be given.
 */
package app.nav.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.openrelationship.main.R;

public final class ReportNavGraphAction implements NavDirections {

	public final int id;

	public ReportNavGraphAction(int id) {
		this.id = id;
	}

	@Override
	public final Bundle getArguments() {
		var result = new Bundle();
		result.putInt("id", this.id);
		return result;
	}

	@Override
	public final int getActionId() {
		return R.id.action_global_to_report_nav_graph;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ReportNavGraphAction))
			return false;
		var that = (ReportNavGraphAction) other;
		return id == that.id;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(id);
	}

	@Override
	public final String toString() {
		return "ActionGlobalToReportNavGraph(id=" + id + ')';
	}
}
