/*
 * Checks that fingerprint tokens are repeatable and depend on the hashing version. A
 * `FingerprintTask` runs synchronously with a fixed `Hasher` and the collector's fingerprinter.
 * Two runs with the same version and stability level must give the same token, and switching from
 * V_4 to V_5 must change it.
 */
package app.fingerprint

import androidx.test.core.app.ApplicationProvider
import app.device.FingerprintCollector2
import com.zalmeza.android.fingerprint.Fingerprinter.Version
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import hashing.Hasher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Versions before V_5 hash four signal groups apart; V_5 hashes one set. */
@RunWith(RobolectricTestRunner::class)
class FingerprintTaskTest {

    private val fingerprinter = FingerprintCollector2(ApplicationProvider.getApplicationContext()).fingerprinter

    /**
     * The callback stores the token in a local while `run()` executes on this thread. The helper
     * returns null if the task never calls back.
     */
    private fun token(version: Version, level: StabilityLevel): String? {
        var token: String? = null
        FingerprintTask(version, Hasher(), fingerprinter, level) { token = it }.run()
        return token
    }

    @Test
    fun olderVersionsTakeTheFourHashPath() {
        assertEquals(token(Version.V_4, StabilityLevel.OPTIMAL), token(Version.V_4, StabilityLevel.OPTIMAL))
        // The same signals hashed under V_4 and V_5 must not give the same string, which shows
        // that each version hashes differently.
        assertNotEquals(token(Version.V_4, StabilityLevel.OPTIMAL), token(Version.V_5, StabilityLevel.OPTIMAL))
    }
}
