// Stand-in for the device-fingerprint SDK's fingerprint-sensor provider (no registry serves it):
// whether fingerprint hardware is present.
package com.zalmeza.android.fingerprint.info_providers

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class FingerprintSensorInfoProviderImpl(private val fingerprintManager: FingerprintManagerCompat) : SignalSource {
    @Suppress("DEPRECATION")
    override fun signals() = listOf(
        signal("fingerprint_sensor", StabilityLevel.STABLE, Group.HARDWARE, Fingerprinter.Version.V_3) { fingerprintManager.isHardwareDetected },
    )
}
