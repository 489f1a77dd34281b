package com.jalriza.soltalia.android.registration.login.model.ui;

import validation.email.EmailValidator;

import soltalia.android.architecture.helpers.ResourceHelper;

/**
 * Holds the email validator and resource helper; it defines no mapping method of its own.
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
}
