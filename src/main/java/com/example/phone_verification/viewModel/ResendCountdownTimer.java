/*
 * Counts down the resend period. When it ends, it navigates back, emits a Cancelled UI event and
 * then navigates home, through the view model's dataStore and sendNavigationAction, in that order.
 */
package com.example.phone_verification.viewModel;

import android.os.CountDownTimer;

import soltalia.android.ui.navigation.NavigationAction;

public final class ResendCountdownTimer extends CountDownTimer {
    public final SmsCodeVerificationViewModel viewModel;

    public ResendCountdownTimer(long durationMillis, SmsCodeVerificationViewModel viewModel) {
        // Ticks every 2000 ms, but onTick does nothing, so only onFinish has any effect.
        super(durationMillis, 2000L);
        this.viewModel = viewModel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // no-op
    }

    @Override
    public void onFinish() {
        viewModel.dataStore.dispatch(
                new NavigationAction(NavigationAction.Action.Back.INSTANCE)
        );
        viewModel.sendNavigationAction(SmsCodeVerificationViewModel.UiEvent.Cancelled.INSTANCE);
        viewModel.dataStore.dispatch(
                new NavigationAction(NavigationAction.Action.NavigateToHomeAfterLogin.INSTANCE)
        );
    }
}
