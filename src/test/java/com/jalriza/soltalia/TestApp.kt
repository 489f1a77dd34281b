package com.jalriza.soltalia

import org.koin.core.context.stopKoin

/** Robolectric makes a new application per test while Koin's global context stays: stop it first. */
class TestApp : SoltaLiaApp() {
    override fun onCreate() {
        stopKoin()
        super.onCreate()
    }
}
