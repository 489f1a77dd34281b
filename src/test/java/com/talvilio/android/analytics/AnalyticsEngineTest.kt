package com.talvilio.android.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.talvilio.android.analytics.di.analyticsModule
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import soltalia.android.architecture.di.DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.registerBaseUrl
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.helpers.SecurityHelper
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl

/** The engine from the analytics module, its events posted through ActionLogApi to a local client. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEngineTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val posted = LinkedBlockingQueue<Pair<String, String>>()

    @Test
    fun pageViewIsPostedAsJsonAndANullPayloadIsDropped() {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val form = request.body as FormBody
            posted.add(request.url.encodedPath to form.value(form.size - 1))
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }.build()
        val koin = koinApplication {
            modules(analyticsModule, module {
                single<CoroutineScope> { CoroutineScope(Dispatchers.Unconfined) }
                single { Moshi.Builder().build() }
                single {
                    PreferencesHelper(ResourceHelper(context.resources), SecurityHelper(context), get(),
                        context.getSharedPreferences("analytics-test", Context.MODE_PRIVATE))
                }
                single(TypedQualifier(OkHttpClient::class, Timeout.NORMAL.name, DefaultQualifier.DEFAULT)) { client }
                registerBaseUrl(BaseUrl.API, "https://api.test/") { "" }
                factory { Retrofit.Builder() }
            })
        }.koin
        val engine = koin.get<AnalyticsEngine>()

        // A null payload (a harmless slip of a caller) is skipped; the page view after it is sent.
        engine.emitEvent(null)
        engine.logPageView(PageViewNames.HOME, PageViewNames.INBOX)

        assertEquals(
            "/log-actions" to """{"action":"page_view","ref":"home","goto":"message/inbox"}""",
            posted.poll(10, TimeUnit.SECONDS)
        )
        assertNull(posted.poll(300, TimeUnit.MILLISECONDS))
    }
}
