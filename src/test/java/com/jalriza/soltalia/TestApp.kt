/*
 * Resets process-wide singletons before the app's own onCreate runs, then points the Compose Koin
 * locals at the new Koin afterwards. The order matters: the clears and the bind-service
 * registration come first, then super.onCreate starts the app, then the reflection reads the Koin
 * that the app just started.
 */
package com.jalriza.soltalia

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.compose.runtime.CompositionLocal
import coil.Coil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/**
 * Robolectric makes a new application per test while Koin's global context, Coil's image loader,
 * Timber's trees and Remote Config's instance (with its server-side values) stay: clear them
 * first. koin-compose keeps the first Koin its composition locals saw as their default for the
 * whole JVM, so they are pointed at this test's Koin too.
 */
class TestApp : SoltaLiaApp() {
    override fun onCreate() {
        // This must run before super.onCreate so the app's Koin start does not meet a global
        // context that is already running.
        stopKoin()
        Timber.uprootAll()
        Coil.reset()
        FirebaseRemoteConfig.reset()
        // Android gives every process a default uncaught-exception handler; Crashlytics hands
        // worker-thread failures on to it, and with none (a plain JVM) it exits the process.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e") }
        // Firebase Sessions binds its lifecycle service, which Robolectric answers with a null
        // binder; its client then fails on a background thread, reported to the next Compose test.
        // The host's service stands in as a messenger that takes the messages.
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder,
        )
        // The app starts only after the resets and the service registration, so its startup sees
        // them.
        super.onCreate()
        val koin = GlobalContext.get()
        // Reflection on Compose's private default-value field; it breaks if that field, or
        // LazyValueHolder's single-Function0 constructor, is renamed.
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        // The values are lambdas, so each local resolves this test's Koin lazily when it is first
        // read.
        holder.set(LocalKoinApplication, lazyHolder.newInstance({ koin }))
        holder.set(LocalKoinScope, lazyHolder.newInstance({ koin.scopeRegistry.rootScope }))
    }

    override fun onTerminate() {
        // Closes the harness's resources when Robolectric ends the application.
        AppHarness.closeAll()
        super.onTerminate()
    }
}
