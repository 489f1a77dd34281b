package com.jalriza.soltalia.android.registration.signUp.navigation;

import app.signup.SignUpActionDispatcher;
import app.signup.SignUpStateProvider;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.a0_2;
import kotlinx.coroutines.flow.p_2;
import kotlinx.coroutines.flow.t_2;
import kotlinx.coroutines.flow.u_2;

/**
 * Forwards every sign-up action to subscribers and keeps the last social sign-up e-mail as state.
 */
public final class SignUpActionHandler implements SignUpActionDispatcher, SignUpStateProvider {

    @Override
    public final p_2 getUpdates() {
        return actionFlow;
    }

    @Override
    public final StateFlowImpl getState() {
        return nameState;
    }

    @Override
    public final void handleSignUp(final SignUpAction signUp) {
        final SignUpAction.Action action = signUp.getAction();
        // Remembers the e-mail of a social sign-up before passing the action on
        if (action instanceof SignUpAction.Action.UpdateSocialSignUpEmail) {
            final String email = ((SignUpAction.Action.UpdateSocialSignUpEmail) action).email;
            nameState.setValue(email);
        }
        actionChannel.g(signUp);
    }

    /**
     * Emitted actions travel through this channel and reach collectors through actionFlow.
     */
    public final t_2 actionChannel = u_2.a(0, 1, null, 5);

    public final p_2 actionFlow = new p_2<>(actionChannel);


    /**
     * Starts as null until a social sign-up e-mail arrives.
     */
    public final StateFlowImpl nameState = a0_2.a(null);
}
