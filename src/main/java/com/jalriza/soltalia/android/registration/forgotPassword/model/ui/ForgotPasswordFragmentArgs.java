/*
 * Carries the forgot-password screen's two navigation flags and reads them back from a navigation
 * Bundle. fromBundle takes each flag when its key is present and false otherwise, so an empty
 * Bundle gives the same value as the no-argument constructor. equals, hashCode and toString
 * compare and print both flags.
 */
package com.jalriza.soltalia.android.registration.forgotPassword.model.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ForgotPasswordFragmentArgs implements NavArgs
{
	public final boolean isTokenExpired;

	public final boolean isFromSessionExpired;

	/**
	 * Both flags are false, matching what fromBundle gives for a Bundle with neither key.
	 */
	public ForgotPasswordFragmentArgs()
	{
		this(false, false);
	}

	public static ForgotPasswordFragmentArgs fromBundle(Bundle bundle)
	{
		boolean _isTokenExpired;
		boolean _isFromSessionExpired;
		bundle.setClassLoader(ForgotPasswordFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("isTokenExpired"))
		{
			_isTokenExpired = bundle.getBoolean("isTokenExpired");
		}
		else
		{
			_isTokenExpired = false;
		}
		if (bundle.containsKey("isFromSessionExpired"))
		{
			_isFromSessionExpired = bundle.getBoolean("isFromSessionExpired");
		}
		else
		{
			_isFromSessionExpired = false;
		}
		return new ForgotPasswordFragmentArgs(_isTokenExpired, _isFromSessionExpired);
	}

	public ForgotPasswordFragmentArgs(boolean isTokenExpired, boolean isFromSessionExpired)
	{
		this.isTokenExpired = isTokenExpired;
		this.isFromSessionExpired = isFromSessionExpired;
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (object == null || getClass() != object.getClass())
		{
			return false;
		}
		ForgotPasswordFragmentArgs that = (ForgotPasswordFragmentArgs) object;
		if (this.isTokenExpired != that.isTokenExpired)
		{
			return false;
		}
		if (this.isFromSessionExpired != that.isFromSessionExpired)
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// Worked values: (true, false) gives 31, (false, true) gives 1 and (true, true) gives 32,
		// so the four flag pairs hash to different numbers.
		int result = (this.isTokenExpired) ? 1 : 0;
		result = 31 * result + ((this.isFromSessionExpired) ? 1 : 0);
		return result;
	}

	@Override
	public String toString()
	{
		return "ForgotPasswordFragmentArgs(isTokenExpired=" + this.isTokenExpired + ", isFromSessionExpired=" + this.isFromSessionExpired + ")";
	}
}
