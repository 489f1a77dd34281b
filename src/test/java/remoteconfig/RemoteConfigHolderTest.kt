/*
 * Checks RemoteConfigHolder and FeatureConfig from the app's Koin graph with only the XML
 * defaults. Resolving the holder starts the initial fetch, and its completion listener fires once
 * the main looper is idled. FeatureConfig then answers registered flags from remote config and
 * refuses an entry that no registered set contains.
 */
package remoteconfig

import android.os.Looper
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.FeatureEntry
import featureflag.FeatureFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The holder from the app's Koin graph: defaults from R.xml.remote_config, nothing set server-side. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigHolderTest {

    @Test
    fun initialFetchCompletesAndAnUnsetFlagReadsFirebasesDefault() {
        // The entry has the same version and preference as a real flag, but a key that is not
        // registered.
        val unregistered = object : FeatureEntry {
            override fun getKey() = "not_registered"
            override fun getVersion() = FeatureFlag.REWIND.version
            override fun getPreference() = FeatureConfig.FeaturePreference.REMOTE_CONFIG
        }
        val koin = GlobalContext.get()

        var completed = 0
        // The listener is added before idling, so the fetch's completion is counted when the
        // looper runs.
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
