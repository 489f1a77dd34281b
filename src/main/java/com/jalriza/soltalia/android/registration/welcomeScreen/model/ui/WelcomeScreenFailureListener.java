/*
 * Logs a failed Play services task through the default AppLogger under the fragment's log tag,
 * prefixing the exception's localized message with a fixed label.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.model.ui;


import logging.AppLogger;

import com.google.android.gms.tasks.OnFailureListener;

public final class WelcomeScreenFailureListener implements OnFailureListener {
    public final WelcomeScreenFragment fragment;

    public WelcomeScreenFailureListener(final WelcomeScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(final Exception exception) {
        final AppLogger.Logger logger = AppLogger.DEFAULT;
        logger.tag(fragment.logTag);
        logger.log("addOnFailureListener: " + exception.getLocalizedMessage());
    }
}
