/*
 * Wraps the shared FirebaseRemoteConfig instance. Typed getters first check that the key was
 * registered by some RemoteConfigSet, then read Firebase by the key's string. initialize sets the
 * minimum fetch interval, loads in-app defaults from R.xml.remote_config and starts
 * fetchAndActivate. Registered keys and the Firebase instance are both resolved lazily, once.
 * Reads made before the fetch activates see whichever values are already active.
 */
package com.talvilio.android.shared.remoteconfig.domain

import crash.CrashReporter as AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.openrelationship.main.R
import soltalia.android.architecture.build.BuildType

class RemoteConfig(
    private val buildType: BuildType,
    private val providers: List<RemoteConfigSet>,
    @JvmField val preferences: AppPreferences
) {
    /**
     * All providers' keys are flattened into one set on first use, and duplicate keys collapse.
     */
    private val allRemoteValues: Set<ConfigKey<*>> by lazy {
        val container = mutableListOf<ConfigKey<*>>()
        providers.forEach {
            container.addAll(it.configKeys)
        }
        container.toSet()
    }

    /**
     * Throws IllegalStateException with a registration hint when the key is absent from every
     * provider.
     */
    private fun requireRegistered(key: ConfigKey<*>) {
        check(allRemoteValues.contains(key)) {
            "The RemoteValue $key was not registered using IRemoteConfigProvider." +
                    " Add it to the provider in your module or create one." +
                    " Do not forget to register the provider via Koin with under the IRemoteConfigProvider interface."
        }
    }

    /**
     * Created on first access, so merely constructing this class does not touch Firebase.
     */
    @get:JvmName("lazyFirebaseRemoteConfig") private val firebaseRemoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
    }

    fun getBoolean(key: ConfigKey<*>): Boolean {
        requireRegistered(key)

        return getFirebaseRemoteConfig().getBoolean(key.key)
    }

    fun getFirebaseRemoteConfig(): FirebaseRemoteConfig = firebaseRemoteConfig

    fun getInt(key: ConfigKey<*>): Int {
        requireRegistered(key)

        // Firebase stores integers as Long. toInt keeps only the low 32 bits, so values outside
        // the Int range wrap.
        return getFirebaseRemoteConfig().getLong(key.key).toInt()
    }

    /** An integer value, as `remoteConfig[key]`. */
    operator fun get(key: ConfigKey<Int>): Int = getInt(key)

    fun getLong(key: ConfigKey<*>): Long {
        requireRegistered(key)

        return getFirebaseRemoteConfig().getLong(key.key)
    }

    fun getString(key: ConfigKey<*>): String {
        requireRegistered(key)

        return getFirebaseRemoteConfig().getString(key.key)
    }

    fun initialize(onComplete: () -> Unit) {
        /**
         * Setup the minimum interval of re-fetching changes in the server-side parameters, then fetch them
         * Interval is 0 seconds when Firebase developer mode is enabled, otherwise 6 hours
         */
        val cacheExpiration = if (buildType.isFirebaseDeveloperModeEnabled()) 0L else 6 * 60 * 60L
        // Starts the settings, defaults and fetch tasks one after another without awaiting the
        // first two. Only the fetchAndActivate completion reaches onComplete.
        val config = getFirebaseRemoteConfig()
        config.setConfigSettingsAsync(
            remoteConfigSettings {
                // In a non-developer build this is 6 * 60 * 60 = 21600 seconds.
                minimumFetchIntervalInSeconds = cacheExpiration
            }
        )

        /**
         * Based on the documentation this operation is async.
         */
        getFirebaseRemoteConfig().setDefaultsAsync(R.xml.remote_config)

        /**
         * This will fetch an already fetched config if it is within the expiration time
         */
        getFirebaseRemoteConfig().fetchAndActivate().addOnCompleteListener(
            RemoteConfigCompletionListener(onComplete)
        )
    }
}
