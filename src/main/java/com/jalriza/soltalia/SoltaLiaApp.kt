package com.jalriza.soltalia

import android.app.Application
import com.jalriza.soltalia.app.KoinStarter

/**
 * The application: starts the app's Koin container once per process. Open so the test
 * application can stop a container left from a previous test first.
 */
open class SoltaLiaApp : Application() {

    override fun onCreate() {
        super.onCreate()
        KoinStarter.startKoin(this)
    }
}
