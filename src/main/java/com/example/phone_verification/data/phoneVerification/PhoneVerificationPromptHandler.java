/*
 * Decides, from a user's phone verification status and whether they have a phone number, whether
 * verification is needed, and dispatches navigation to the verification screen. The flag is read
 * from FeatureConfig once, in the constructor. Both methods return early, with no navigation or
 * with false, when the flag is off, the status is null or there is no phone number.
 */
package com.example.phone_verification.data.phoneVerification;

import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig;

import soltalia.android.ui.data.profile.UserPhoneVerificationStatus;
import soltalia.android.ui.navigation.NavigationAction;
import navigation.NavigationDispatcher;

/**
 * Decision point for phone verification gating.
 * <p>
 * Feature flagged by {@link PhoneVerificationFeature}. Dispatches phone verification status when required.
 * </p>
 */
public final class PhoneVerificationPromptHandler implements PhoneVerificationNavigator {
    public final NavigationDispatcher router;
    public final boolean enabled;

    public PhoneVerificationPromptHandler(FeatureConfig featureConfig, NavigationDispatcher router) {
        this.router = router;
        // Read once, so a later change of the flag does not reach a handler that already exists.
        this.enabled = featureConfig.isEnabled(PhoneVerificationFeature.INSTANCE);
    }

    @Override
    public void navigateForStatus(UserPhoneVerificationStatus status, boolean hasPhoneNumber) {
        if (!enabled || status == null || !hasPhoneNumber) return;

        // Branches on the status's declaration position
        switch (status.ordinal()) {
            // Ordinals 1, 2 and 4 each dispatch a fixed status. Any other ordinal, 0 and 3
            // included, dispatches nothing, and reordering the enum changes which statuses
            // navigate.
            case 1:
                router.dispatch(new NavigationAction(new NavigationAction.Action.NavigateToPhoneVerification(UserPhoneVerificationStatus.REQUIRED, "", "us")));
                break;
            case 2:
                router.dispatch(new NavigationAction(new NavigationAction.Action.NavigateToPhoneVerification(UserPhoneVerificationStatus.SUBMITTED, "", "us")));
                break;
            case 4:
                router.dispatch(new NavigationAction(new NavigationAction.Action.NavigateToPhoneVerification(UserPhoneVerificationStatus.LOCKED_OUT, "", "us")));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean requiresVerification(UserPhoneVerificationStatus status, boolean hasPhoneNumber) {
        if (!enabled || !hasPhoneNumber || status == null) return false;
        // Compares constants rather than ordinals, so this result does not depend on enum order.
        return status == UserPhoneVerificationStatus.REQUIRED
                || status == UserPhoneVerificationStatus.SUBMITTED
                || status == UserPhoneVerificationStatus.LOCKED_OUT;
    }
}
