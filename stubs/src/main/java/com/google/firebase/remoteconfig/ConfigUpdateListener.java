// Stand-in for the Firebase Remote Config SDK (com.google.firebase:firebase-config), which no Maven
// registry here serves: the real-time update listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
