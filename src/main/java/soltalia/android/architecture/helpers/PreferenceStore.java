/*
 * Base class for preference-backed stores that holds a key resolver, a Moshi instance and the
 * SharedPreferences it edits.
 */
package soltalia.android.architecture.helpers;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

public abstract class PreferenceStore {
    public final ResourceHelper keys;
    public final Moshi moshi;
    public final SharedPreferences preferences;

    public PreferenceStore(ResourceHelper keys, SecurityHelper securityHelper, Moshi moshi, SharedPreferences preferences) {
        this.keys = keys;
        this.moshi = moshi;
        this.preferences = preferences;
    }

    public final void removeEntry(int key) {
        // The int key is turned into its preference name through keys; apply updates memory at
        // once and persists asynchronously.
        preferences.edit()
                .remove(keys.getString(key))
                .apply();
    }
}
