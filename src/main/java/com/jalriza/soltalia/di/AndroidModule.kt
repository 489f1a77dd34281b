package com.jalriza.soltalia.di

import android.content.Context
import android.net.ConnectivityManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val androidModule = module {

    // The singleton instance will used whenever an object refers to a dependency of this type.

    single { androidApplication().resources }

    single { androidApplication().assets }

    // The file name "<package>_preferences" in private mode matches the default shared preferences
    // file, so both access paths see the same values.
    single { androidApplication().getSharedPreferences("${androidApplication().packageName}_preferences", Context.MODE_PRIVATE) }

    // The cast throws if the service is unavailable, failing at first injection.
    single { androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
}
