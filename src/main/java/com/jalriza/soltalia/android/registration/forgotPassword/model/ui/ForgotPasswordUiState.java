/*
 * Immutable snapshot of the forgot-password screen: which parts show, which string resources fill
 * the message, title, error and log-in texts, and whether loading is in progress. The main
 * constructor takes explicit values plus a defaultsMask whose bits, from 1 up to 128, each replace
 * one argument with a fixed default. Callers therefore pass only the fields they change. equals
 * and hashCode cover every field, so states built with different masks but the same resulting
 * fields are equal.
 */
package com.jalriza.soltalia.android.registration.forgotPassword.model.ui;


import com.openrelationship.main.R;

public final class ForgotPasswordUiState
{
	public final boolean formVisibility;

	public final int message;

	public final int messageTitle;

	public final boolean signUpVisibility;

	public final boolean isLoading;

	public final boolean isNewEmailMsgVisible;

	public final int serverError;

	public final int logInMsg;

	/**
	 * Mask 255 sets all eight bits, so every field takes its default: form shown, info message and
	 * title, no sign-up, loading or new-email note, empty error, and the already-have-account
	 * prompt.
	 */
	public ForgotPasswordUiState()
	{
		this(0, 0, false, false, false, 0, 0, 255);
	}

	@Override
	public int hashCode()
	{
		// Each field is added and the running value is multiplied by 31 before the next field; int
		// overflow simply wraps.
		int result = (this.formVisibility) ? 1 : 0;
		result = result * 31;
		result = (Integer.hashCode(this.message) + result) * 31;
		result = (Integer.hashCode(this.messageTitle) + result) * 31;
		result = (result + ((this.signUpVisibility) ? 1 : 0)) * 31;
		result = (result + ((this.isLoading) ? 1 : 0)) * 31;
		result = (result + ((this.isNewEmailMsgVisible) ? 1 : 0)) * 31;
		result = (Integer.hashCode(this.serverError) + result) * 31;
		result = result + Integer.hashCode(this.logInMsg);
		return result;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("ForgotPasswordUiState(formVisibility=");
		builder.append(this.formVisibility);
		builder.append(", message=");
		builder.append(this.message);
		builder.append(", messageTitle=");
		builder.append(this.messageTitle);
		builder.append(", signUpVisibility=");
		builder.append(this.signUpVisibility);
		builder.append(", isLoading=");
		builder.append(this.isLoading);
		builder.append(", isNewEmailMsgVisible=");
		builder.append(this.isNewEmailMsgVisible);
		builder.append(", serverError=");
		builder.append(this.serverError);
		builder.append(", logInMsg=");
		builder.append(this.logInMsg);
		builder.append(")");
		return builder.toString();
	}

	/**
	 * Example: mask 64 | 128 = 192 leaves bit 1 clear, which hides the form, takes message, title
	 * and the three booleans from the arguments, and fixes the error and log-in texts to their
	 * defaults; 255 & ~16 = 239 keeps every default except isLoading.
	 */
	public ForgotPasswordUiState(int message, int messageTitle, boolean signUpVisibility, boolean isLoading, boolean isNewEmailMsgVisible, int serverError, int logInMsg, int defaultsMask)
	{
		// Only bit 1 sets formVisibility, because it has no argument, so the form shows exactly
		// when that bit is set.
		this.formVisibility = ((defaultsMask) & (1)) != 0;
		this.message = ((defaultsMask) & (2)) != 0 ? R.string.forgot_password_email_info : message;
		this.messageTitle = ((defaultsMask) & (4)) != 0 ? R.string.forgot_password_title : messageTitle;
		this.signUpVisibility = ((defaultsMask) & (8)) != 0 ? false : signUpVisibility;
		this.isLoading = ((defaultsMask) & (16)) != 0 ? false : isLoading;
		this.isNewEmailMsgVisible = ((defaultsMask) & (32)) != 0 ? false : isNewEmailMsgVisible;
		this.serverError = ((defaultsMask) & (64)) != 0 ? R.string.empty_string : serverError;
		this.logInMsg = ((defaultsMask) & (128)) != 0 ? R.string.forgot_password_already_have_acc : logInMsg;
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (object == null || !(object instanceof ForgotPasswordUiState))
		{
			return false;
		}
		ForgotPasswordUiState that = (ForgotPasswordUiState) object;
		if (this.formVisibility != that.formVisibility)
		{
			return false;
		}
		if (this.message != that.message)
		{
			return false;
		}
		if (this.messageTitle != that.messageTitle)
		{
			return false;
		}
		if (this.signUpVisibility != that.signUpVisibility)
		{
			return false;
		}
		if (this.isLoading != that.isLoading)
		{
			return false;
		}
		if (this.isNewEmailMsgVisible != that.isNewEmailMsgVisible)
		{
			return false;
		}
		if (this.serverError != that.serverError)
		{
			return false;
		}
		if (this.logInMsg != that.logInMsg)
		{
			return false;
		}
		return true;
	}
}
