/*
 * Navigation direction to the forgot-password screen carrying two flags, isTokenExpired and
 * isFromSessionExpired. getArguments writes them into a new Bundle under keys of the same names.
 * Equality compares both flags while the action id is fixed, and the no-argument constructor sets
 * both flags to false.
 */
package app.nav.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.openrelationship.main.R;

public final class ForgotPasswordAction implements NavDirections {

	public final boolean isTokenExpired;
	public final boolean isFromSessionExpired;
	public final int actionId;

	public ForgotPasswordAction(boolean isTokenExpired, boolean isFromSessionExpired) {
		this.isTokenExpired = isTokenExpired;
		this.isFromSessionExpired = isFromSessionExpired;
		this.actionId = R.id.action_global_to_forgotPasswordFragment;
	}

	@Override
	public final Bundle getArguments() {
		var result = new Bundle();
		result.putBoolean("isTokenExpired", this.isTokenExpired);
		result.putBoolean("isFromSessionExpired", this.isFromSessionExpired);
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
		if (!(other instanceof ForgotPasswordAction))
			return false;
		var that = (ForgotPasswordAction) other;
		if (isTokenExpired != that.isTokenExpired)
			return false;
		return isFromSessionExpired == that.isFromSessionExpired;
	}

	@Override
	public final int hashCode() {
		// Combines the flags as 31 * isTokenExpired + isFromSessionExpired, each counted as 0 or
		// 1, so (true, false) gives 31, (false, true) gives 1 and (true, true) gives 32.
		int result = isTokenExpired ? 1 : 0;
		result *= 31;
		result += isFromSessionExpired ? 1 : 0;
		return result;
	}

	@Override
	public final String toString() {
		return "ActionGlobalToForgotPasswordFragment(isTokenExpired=" + isTokenExpired + ", isFromSessionExpired=" + isFromSessionExpired + ')';
	}

	public ForgotPasswordAction() {
		this(false, false);
	}
}
