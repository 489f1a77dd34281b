package com.jalriza.soltalia.android.registration.forgotPassword.model.ui;

public final class ForgotPasswordPlaceholder
{
}
