/*
 * Exposes a SharedFlow of SignUpAction updates next to a MutableStateFlow with no type argument,
 * which callers can both read and write.
 */
package app.signup;

import com.jalriza.soltalia.android.registration.signUp.navigation.SignUpAction;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;

public interface SignUpStateProvider {
    SharedFlow<SignUpAction> getUpdates();


    MutableStateFlow getState();
}
