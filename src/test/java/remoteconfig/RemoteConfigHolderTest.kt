package remoteconfig

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talvilio.android.shared.remoteconfig.di.remoteConfigModule
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import crash.CrashReporter
import featureflag.FeatureFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import soltalia.android.architecture.build.BuildType

/** The holder built from the remote config module: defaults from R.xml.remote_config, no server. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigHolderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun initialFetchCompletesAndAnUnsetFlagReadsFirebasesDefault() {
        val unregistered = object : FeatureEntry {
            override fun getKey() = "not_registered"
            override fun getVersion() = FeatureFlag.REWIND.version
            override fun getPreference() = FeatureConfig.FeaturePreference.REMOTE_CONFIG
        }
        val koin = koinApplication {
            modules(remoteConfigModule, module {
                single<Context> { context }
                single { BuildType.DEBUG }
                single<CrashReporter> { object : CrashReporter { override fun logException(throwable: Throwable) {} } }
                factory { DefaultRemoteConfigSet() } bind RemoteConfigSet::class
                single { RemoteConfigHolder(get()) }
            })
        }.koin

        var completed = 0
        koin.get<RemoteConfigHolder>().updateCheck.addListener { completed++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, completed)

        // remote_config.xml gives rewind_enabled no default and nothing is stored locally.
        val featureConfig = koin.get<FeatureConfig>()
        assertFalse(featureConfig.isEnabled(FeatureFlag.REWIND))
        // A flag no registered set lists is refused instead of read.
        assertThrows(IllegalStateException::class.java) { featureConfig.isEnabled(unregistered) }
    }
}
