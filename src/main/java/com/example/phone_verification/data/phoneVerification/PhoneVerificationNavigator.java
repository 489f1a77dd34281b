package com.example.phone_verification.data.phoneVerification;

import soltalia.android.ui.data.profile.UserPhoneVerificationStatus;

/**
 * Contract for navigation decisions based on phone verification status.
 */
public interface PhoneVerificationNavigator {
    /**
     * Navigate to the appropriate flow for the given status if required.
     */
    void navigateForStatus(UserPhoneVerificationStatus status, boolean hasPhoneNumber);

    /**
     * Returns whether the given status calls for verification.
     */
    boolean requiresVerification(UserPhoneVerificationStatus status, boolean hasPhoneNumber);
}
