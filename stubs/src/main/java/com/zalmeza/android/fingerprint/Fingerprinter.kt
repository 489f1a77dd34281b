// Stand-in for the device-fingerprint SDK's entry class (no registry serves it). It holds the
// signal providers; fingerprints are computed off the caller's thread by app.fingerprint's
// FingerprintTask and hashed with hashing.Hasher.
package com.zalmeza.android.fingerprint

import app.fingerprint.FingerprintTask
import com.zalmeza.android.fingerprint.device_id_signals.DeviceIdSignalsProvider
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import hashing.Hasher
import java.util.concurrent.Executors

class Fingerprinter(
    @JvmField val a: FingerprintingSignalsProvider,
    @JvmField val deviceIds: DeviceIdSignalsProvider,
) {
    /** Versions of the signal set; a later version may add signals, so its fingerprints differ. */
    enum class Version { V_1, V_2, V_3, V_4, V_5 }

    companion object {
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "fingerprinter").apply { isDaemon = true } }

        /** Computes the fingerprint of [version] at [level] and hands it to [listener] on a worker thread. */
        @JvmStatic
        fun a(fingerprinter: Fingerprinter, version: Version, level: StabilityLevel, listener: (String) -> Unit) {
            executor.execute(FingerprintTask(version, Hasher(), fingerprinter, level) { listener(it.orEmpty()) })
        }

        /** Hashes the signals' names and values in their order. */
        @JvmStatic
        fun b(hasher: Hasher, signals: List<FingerprintingSignal>): String =
            hasher.a(signals.joinToString("") { "${it.name}=${it.value};" })
    }
}
