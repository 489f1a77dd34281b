package com.jalriza.soltalia.android.registration.forgotPassword.model.ui;

import com.openrelationship.main.R;

import state.RequestState;

/**
 * Maps the reset request's state onto the screen state (the mask bits are ForgotPasswordUiState's
 * defaults).
 */
public final class ForgotPasswordPlaceholder
{
	public ForgotPasswordUiState map(RequestState state)
	{
		if (state instanceof RequestState.Loading)
		{
			return new ForgotPasswordUiState(0, 0, false, true, false, 0, 0, 255 & ~16);
		}
		if (state instanceof RequestState.Success)
		{
			// The form gives way to the sent message and the log-in prompt.
			return new ForgotPasswordUiState(R.string.forgot_password_check_email, R.string.forgot_password_email_sent, true, false, true, 0, 0, 64 | 128);
		}
		if (state instanceof RequestState.TokenExpired)
		{
			return new ForgotPasswordUiState(0, R.string.forgot_password_token_expired, false, false, false, 0, 0, 255 & ~4);
		}
		return new ForgotPasswordUiState(0, 0, false, false, false, R.string.forgot_password_error, 0, 255 & ~64);
	}
}
