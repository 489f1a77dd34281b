/*
 * Handles Firebase Remote Config real-time updates. On an update it logs the changed keys and
 * activates the fetched values. When activation completes, a ConfigUpdateListener holding the
 * callback and the update runs. On an error it logs the error code and reports a
 * RemoteConfigException through the preferences of the RemoteConfig.
 */
package com.talvilio.android.shared.remoteconfig.domain;

import logging.AppLogger;

import com.talvilio.android.shared.remoteconfig.domain.tracking.RemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import com.google.firebase.remoteconfig.ConfigUpdate;

import java.util.Set;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class RealTimeUpdateListener implements com.google.firebase.remoteconfig.ConfigUpdateListener {
    public final Function1<Set<String>, Unit> callback;
    public final RemoteConfig remoteConfig;

    public RealTimeUpdateListener(RemoteConfig remoteConfig, Function1<? super Set<String>, Unit> function1) {
        this.remoteConfig = remoteConfig;
        // The raw double cast lets the wildcard-typed function be stored as Function1<Set<String>,
        // Unit>; the cast is unchecked.
        this.callback = (Function1<Set<String>, Unit>) (Function1) function1;
    }

    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
        AppLogger.logger.info("Auto remote config update " + configUpdate.getUpdatedKeys());
        // activate runs asynchronously, so the callback runs from the completion listener, not
        // here, and only after the new values are active.
        this.remoteConfig.getFirebaseRemoteConfig().activate().addOnCompleteListener(new ConfigUpdateListener(this.callback, configUpdate));
    }

    @Override
    public void onError(FirebaseRemoteConfigException firebaseRemoteConfigException) {
        AppLogger.logger.error("Auto remote config update error " + firebaseRemoteConfigException.getCode());
        this.remoteConfig.preferences.logException(new RemoteConfigException("Remote Config real-time update failed", firebaseRemoteConfigException));
    }
}
