/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.request;

public final class SignUpRequestHolder {
}
