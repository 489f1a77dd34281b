package com.jalriza.soltalia.android.registration.login.model.ui;

import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation;

import validation.email.EmailValidator;

import soltalia.android.architecture.helpers.ResourceHelper;

/**
 * Checks an e-mail address and gives the error text to show under its field (empty when valid).
 */
public final class EmailErrorMapper
{
	public final ResourceHelper resourceProvider;

	public final EmailValidator emailValidator;

	public EmailErrorMapper(EmailValidator emailValidator, ResourceHelper resourceProvider)
	{
		this.resourceProvider = resourceProvider;
		this.emailValidator = emailValidator;
	}

	public EmailFieldValidation validate(String email)
	{
		return emailValidator.validateEmail(email);
	}

	public String map(String email)
	{
		return resourceProvider.getString(validate(email).getErrorMessage());
	}
}
