/*
 * Decides whether a registered feature is on. A locally stored FeaturePreference overrides the
 * feature's default preference, and only REMOTE_CONFIG defers to the Firebase boolean. Features
 * are registered through the RemoteConfigSet list and flattened once into a set. Every lookup
 * first checks registration, then blocks on a DataStore read before resolving the preference.
 */
package com.talvilio.android.shared.remoteconfig.domain

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.talvilio.android.shared.remoteconfig.preferences.dataStore as remoteConfigDataStore
import configprovider.ConfigProvider as DataStoreProvider
import soltalia.android.architecture.extensions.nullablePreference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class FeatureConfig(
    private val context: Context,
    private val provider: DataStoreProvider,
    private val remoteConfig: RemoteConfig,
    private val features: List<RemoteConfigSet>
) {
    /**
     * If necessary the feature flags can be changed in remote configs and overridden by a locally stored preference
     */
    enum class FeaturePreference(val title: String) {
        REMOTE_CONFIG("Remote Config"),
        ENABLED("Enabled"),
        DISABLED("Disabled"),
    }

    /**
     * Built on first lookup and kept. Equal entries from different sets collapse into one.
     */
    private val allFeatures: Set<FeatureEntry> by lazy {
        val container = mutableListOf<FeatureEntry>()
        features.forEach {
            container.addAll(it.features)
        }
        container.toSet()
    }

    /** Whether [feature] is on, as `featureConfig[feature]`. */
    operator fun get(feature: FeatureEntry): Boolean = isEnabled(feature)

    /**
     * Throws IllegalStateException for an unregistered feature before any storage read.
     */
    fun isEnabled(feature: FeatureEntry): Boolean {
        check(allFeatures.contains(feature)) {
            "The RemoteFeature $feature was not registered using IRemoteConfigProvider." +
                    " Add it to the provider in your module or create one." +
                    " Do not forget to register the provider via Koin with under the IRemoteConfigProvider interface."
        }

        // Blocks the calling thread until the DataStore emits. The key is the string resource
        // feature.version, resolved with this class's context, but the store comes from
        // provider.context.
        val value = runBlocking {
            provider.context.remoteConfigDataStore
                .nullablePreference(stringPreferencesKey(context.getString(feature.version)))
                .first()
        }
        // A stored name wins over the default. For example, stored "DISABLED" gives false whatever
        // Firebase says. valueOf needs the enum name, not its title, and throws for any other
        // string.
        val preference = value?.let { FeaturePreference.valueOf(it) } ?: feature.preference
        return when (preference) {
            FeaturePreference.ENABLED -> true
            FeaturePreference.DISABLED -> false
            // Reads Firebase directly by feature.key, so RemoteConfig's key registration check is
            // not applied here.
            FeaturePreference.REMOTE_CONFIG -> remoteConfig.getFirebaseRemoteConfig().getBoolean(feature.key)
        }
    }
}
