/*
 * Turns entered log-in credentials into the form's display model: each field gets its trimmed
 * text, an error text, and a color that is the error color exactly when that text is non-empty.
 * The e-mail error comes straight from the validator's message resource. The password error is
 * picked for three validation results, and any other result gives no error.
 */
package com.jalriza.soltalia.android.registration.login.model.ui;

import com.jalriza.soltalia.android.utils.forms.validation.password.PasswordFieldValidation;
import com.openrelationship.main.R;

import app.auth.UserCredentials;
import soltalia.android.architecture.helpers.ResourceHelper;

import kotlin.text.StringsKt;

public final class LoginFormMapper
{
	public final ResourceHelper resourceProvider;

	public final validation.email.EmailValidator emailValidator;

	public final passwordvalidation.PasswordValidator passwordValidator;

	public LoginFormMapper(ResourceHelper resourceProvider, validation.email.EmailValidator emailValidator, passwordvalidation.PasswordValidator passwordValidator)
	{
		this.resourceProvider = resourceProvider;
		this.emailValidator = emailValidator;
		this.passwordValidator = passwordValidator;
	}

	public UserLoginVisual map(UserCredentials userCredentials)
	{
		// Validation sees the untrimmed identifier and password; only the texts shown in the
		// fields below are trimmed.
		String emailErrorMessage = this.resourceProvider.getString(this.emailValidator.validateEmail(userCredentials.identifier).getErrorMessage());
		String password = userCredentials.password;
		// This stays empty for any validation result other than the three cases below, and the
		// view shows an empty text as no error.
		String passwordErrorMessage = "";
		PasswordFieldValidation validation = this.passwordValidator.validatePassword(password);
		switch (validation)
		{
			case CONFIRM_EMPTY:
				passwordErrorMessage = this.resourceProvider.getString(R.string.forms_this_field_must_be_filled);
				break;
			case TOO_LONG:
				passwordErrorMessage = this.resourceProvider.getString(R.string.forms_password_validate_too_long_error);
				break;
			case TOO_SHORT:
				passwordErrorMessage = resourceProvider.getString(R.string.forms_password_validate_error);
				break;
		}
		return new UserLoginVisual(
				new UserLoginVisual.Email(
						StringsKt.trim((CharSequence) userCredentials.identifier).toString(),
						emailErrorMessage,
						emailErrorMessage.length() == 0 ? R.color.text_color_primary : R.color.sign_up_error),
				new UserLoginVisual.Password(
						StringsKt.trim((CharSequence) password).toString(),
						passwordErrorMessage,
						passwordErrorMessage.length() == 0 ? R.color.text_color_primary : R.color.sign_up_error));
	}
}
