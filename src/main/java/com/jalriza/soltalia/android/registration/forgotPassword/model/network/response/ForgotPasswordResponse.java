/*
 * Plain mutable holder; code stays 0 and message stays null until something fills them.
 */
package com.jalriza.soltalia.android.registration.forgotPassword.model.network.response;

/**
 * The forgot-password reply: the status code and the server's message.
 */
public final class ForgotPasswordResponse
{
	public int code;

	public String message;
}
