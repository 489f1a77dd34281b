/*
 * Passes sign-up actions to subscribers through a shared flow and keeps the e-mail from the latest
 * social sign-up update in a state flow. getUpdates exposes the actions read-only, and getState
 * exposes the e-mail state.
 */
package com.jalriza.soltalia.android.registration.signUp.navigation;

import app.signup.SignUpStateProvider;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class SignUpActionHandler implements app.signup.SignUpActionHandler, SignUpStateProvider {

    @Override
    public final SharedFlow getUpdates() {
        return actionFlow;
    }

    @Override
    public final MutableStateFlow getState() {
        return nameState;
    }

    @Override
    public final void handleSignUp(final SignUpAction signUp) {
        final SignUpAction.Action action = signUp.getAction();
        // Remembers the e-mail of a social sign-up before passing the action on
        if (action instanceof SignUpAction.Action.UpdateSocialSignUpEmail) {
            final String email = ((SignUpAction.Action.UpdateSocialSignUpEmail) action).getEmail();
            // The state is set before the emit, so a collector reacting to this action already
            // sees the new e-mail through getState.
            nameState.setValue(email);
        }
        // With no replay, only collectors already subscribed receive the action; tryEmit never
        // suspends, and its result is not checked.
        actionChannel.tryEmit(signUp);
    }

    public final MutableSharedFlow actionChannel = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public final SharedFlow actionFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(actionChannel);


    /**
     * Holds null until the first UpdateSocialSignUpEmail action arrives.
     */
    public final MutableStateFlow nameState = StateFlowKt.MutableStateFlow(null);
}
