/*
 * Builds an isolated Koin application from the app's android, serialization and shared modules,
 * plus a module registering a base URL, an OkHttpClient for the NORMAL timeout and requestService
 * for PingApi. The service is looked up by a TypedQualifier made of its class, a timeout name and
 * the default qualifier. This is the same key shape the client is registered under, so only the
 * registered timeout resolves.
 */
package soltalia.android.architecture.di

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalriza.soltalia.di.androidModule
import com.jalriza.soltalia.di.serializationModule
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import okhttp3.OkHttpClient
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.error.NoBeanDefFoundException
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import retrofit2.http.GET
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import java.lang.reflect.Proxy

/** A Retrofit service registered with requestService and resolved from Koin; no request is made. */
@RunWith(AndroidJUnit4::class)
class RequestServiceTest {

    interface PingApi {
        @GET("ping")
        suspend fun ping(): String
    }

    @Test
    fun registersTheServiceUnderItsTimeout() {
        val koin = koinApplication {
            // The base URL reads the custom end point setting, which needs the app's preferences.
            androidContext(ApplicationProvider.getApplicationContext())
            modules(androidModule, serializationModule, sharedModule, module {
                // The getter throws if called, so resolving the service below must not invoke it.
                registerBaseUrl(BaseUrl.API, "https://api.example.test/mobile/") { error("getter must not run") }
                // The client is keyed by the NORMAL timeout's name, matching the service lookup
                // below.
                single(TypedQualifier(OkHttpClient::class, Timeout.NORMAL.name, DefaultQualifier.DEFAULT)) { OkHttpClient() }
                requestService<PingApi>()
            })
        }.koin

        val api = koin.get<PingApi>(TypedQualifier(PingApi::class, Timeout.NORMAL.name, DefaultQualifier.DEFAULT))
        // Retrofit creates services as JDK dynamic proxies, so a proxy class shows that Retrofit
        // built this one.
        assertTrue(Proxy.isProxyClass(api.javaClass))

        // Asking with another timeout than the one registered finds nothing.
        assertThrows(NoBeanDefFoundException::class.java) {
            koin.get<PingApi>(TypedQualifier(PingApi::class, Timeout.LONG.name, DefaultQualifier.DEFAULT))
        }
    }
}
