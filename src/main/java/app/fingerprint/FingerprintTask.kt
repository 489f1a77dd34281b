/*
 * Computes one token string from the fingerprinter's signal provider and hands it to the listener
 * callback. The version picks the path. Versions before V_5 run four separate provider queries,
 * pass each one with the hasher through Fingerprinter.b, then combine the four results. V_5 and
 * later make a single query on the provider. The listener is called exactly once per run, on
 * whatever thread executes run.
 */
package app.fingerprint

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import com.zalmeza.android.fingerprint.tools.a_2

import hashing.Hasher

class FingerprintTask(val version: Fingerprinter.Version, val hasher: Hasher, val fingerprinter: Fingerprinter,
                      val stabilityLevel: StabilityLevel,
                      val listener: (String?) -> Unit): Runnable {
    override fun run() {
        val token: String
        // Versions ordered below V_5 take the four-part path. Each a_2 call gets the same
        // provider, version and stability level.
        if (version < Fingerprinter.Version.V_5) {
            val signalProvider: FingerprintingSignalsProvider = fingerprinter.a
            val deviceSignalsHash = Fingerprinter.b(hasher,
                a_2.b(signalProvider, version, stabilityLevel))
            val stableDeviceSignalsHash = Fingerprinter.b(hasher,
                a_2.d(signalProvider, version, stabilityLevel))
            val userGlobalSignalsHash = Fingerprinter.b(hasher,
                a_2.a(signalProvider, version, stabilityLevel))
            val userDynamicSignalsHash = Fingerprinter.b(hasher,
                a_2.c(signalProvider, version, stabilityLevel))
            // The four results are joined with an empty separator in this fixed order, so
            // reordering the list changes the token. The joined string then goes through hasher.a
            // once more.
            token = hasher.a(
                    listOf(
                            deviceSignalsHash,
                            stableDeviceSignalsHash,
                            userGlobalSignalsHash,
                            userDynamicSignalsHash)
                            .joinToString(""))
        } else {
            val signalProvider = fingerprinter.a
            val signals = signalProvider.a(version, stabilityLevel)
            token = Fingerprinter.b(hasher, signals)
        }
        // Invoked synchronously, so the listener runs on the same thread as run.
        listener(token)
    }
}
