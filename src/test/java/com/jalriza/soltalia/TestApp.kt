package com.jalriza.soltalia

import org.koin.core.context.stopKoin
import timber.log.Timber

/** Robolectric makes a new application per test while Koin's global context and Timber's trees stay: clear them first. */
class TestApp : SoltaLiaApp() {
    override fun onCreate() {
        stopKoin()
        Timber.uprootAll()
        super.onCreate()
    }
}
