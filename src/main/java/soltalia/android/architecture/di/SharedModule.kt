/*
 * Registers the app's shared Koin dependencies: a JSON converter and Retrofit builders, helper
 * objects, one app-wide coroutine scope, the content resolver, and crash reporting. Definitions
 * are resolved when first requested, so the order they are declared in does not matter: BuildType
 * is declared last yet feeds the Crashlytics definition above it. Crash reporting runs through the
 * BuildType definition, then the nullable FirebaseCrashlytics singleton, then
 * CrashlyticsCrashReporter, which is also exposed as CrashReporter.
 */
package soltalia.android.architecture.di

import android.content.ContentResolver
import android.content.res.Resources
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.converter.moshi.MoshiConverterFactory
import crash.CrashReporter
import crash.CrashlyticsCrashReporter
import dispatchers.DefaultDispatcherProvider
import dispatchers.DispatcherProvider
import soltalia.android.architecture.build.BuildType
import soltalia.android.architecture.helpers.ConnectionPoolProvider
import soltalia.android.architecture.helpers.EmojiPatterns
import soltalia.android.architecture.helpers.Marker
import soltalia.android.architecture.helpers.Placeholder
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.helpers.ResourceProvider
import soltalia.android.architecture.helpers.SecurityHelper
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Converter
import buildinfo.ModuleBuilder
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import retrofit2.Retrofit

val sharedModule = module {
    // One converter factory is shared; the Moshi instance it wraps must itself be defined
    // elsewhere in the graph.
    single<Converter.Factory> { params -> MoshiConverterFactory.create(get()) }
    // A new builder per service (createService sets client and base URL on it), with the JSON converter.
    factory<Retrofit.Builder> { Retrofit.Builder().addConverterFactory(get<Converter.Factory>()) }
    single<ResourceHelper> { params -> ResourceHelper(get<Resources>()) }
    single<SecurityHelper> { params -> SecurityHelper(get()) }
    // factory, unlike single, builds a fresh instance on every injection.
    factory<Placeholder> { params -> Placeholder() }
    factory<EmojiPatterns> { params -> EmojiPatterns() }
    single<PreferencesHelper> { params -> PreferencesHelper(get(), get(), get(), get()) }
    single<DispatcherProvider> { params -> DefaultDispatcherProvider() }
    // SupervisorJob keeps one failing child coroutine from cancelling the shared scope and its
    // siblings.
    single<CoroutineScope> { params -> CoroutineScope(SupervisorJob() + get<DispatcherProvider>().dispatcher()) }
    single<ContentResolver> { params -> androidContext().getContentResolver() }
    single {
        ConnectionPoolProvider(get())
    } bind Marker::class
    single<ResourceProvider> { params -> ResourceProvider(get<Resources>()) }
    // Crashlytics is only provided when the build type enables it
    single<FirebaseCrashlytics?> {

        // Stays null when the build type disables Crashlytics, and that null is cached as the
        // singleton.
        var crashlytics: FirebaseCrashlytics? = null
        if (get<BuildType>().isCrashlyticsEnabled()) {
            crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            // If enabled but the component is missing, resolution fails here instead of silently
            // yielding null.
            if (crashlytics == null) {
                throw NullPointerException("FirebaseCrashlytics component is not present.")
            }
        }

        crashlytics
    }
    // Requests for CrashReporter get this same instance.
    single<CrashlyticsCrashReporter> { params -> CrashlyticsCrashReporter(get()) } bind CrashReporter::class
    single<BuildType> { params -> ModuleBuilder.buildType(androidContext()) }
}
