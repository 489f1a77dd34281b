/*
 * Callback contract that takes one SignUpAction per call and returns nothing.
 */
package app.signup;

import com.jalriza.soltalia.android.registration.signUp.navigation.SignUpAction;

public interface SignUpActionHandler {
    void handleSignUp(SignUpAction signUpAction);
}
