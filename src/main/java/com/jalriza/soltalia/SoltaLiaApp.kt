/*
 * Runs once per process at startup. Firebase is initialized before anything else, because the
 * Crashlytics tree fetches its FirebaseCrashlytics instance at planting time. The build type
 * decides which log trees are planted, and both can be planted together.
 */
package com.jalriza.soltalia

import android.app.Application
import app.logging.CrashlyticsTree
import app.logging.LogcatTree
import buildinfo.ModuleBuilder
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalriza.soltalia.app.KoinStarter
import crashreporting.CrashlyticsReporter
import timber.log.Timber

/**
 * The application: sets up Firebase from the app's google-services values, starts the app's Koin
 * container once per process and plants the log trees the build type asks for. Open so the test
 * application can stop a container left from a previous test first.
 */
open class SoltaLiaApp : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        KoinStarter.startKoin(this)
        val buildType = ModuleBuilder.buildType(this)
        if (buildType.isDebugLoggingEnabled()) Timber.plant(LogcatTree())
        if (buildType.isCrashlyticsEnabled()) {
            // The reporter is attached inside apply, before the tree is planted, so no log call
            // ever reaches a tree that lacks one.
            Timber.plant(CrashlyticsTree().apply { crashlytics = CrashlyticsReporter(FirebaseCrashlytics.getInstance()) })
        }
    }
}
