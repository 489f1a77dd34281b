// Stand-in for the device-fingerprint SDK (no registry serves it): one collected signal, with the
// stability level it belongs to, the group the pre-V_5 hashes split signals by and the version
// that added it.
package com.zalmeza.android.fingerprint.signal_providers

import com.zalmeza.android.fingerprint.Fingerprinter

class FingerprintingSignal(
    val name: String,
    val value: String,
    val stability: StabilityLevel,
    val group: Group,
    val addedIn: Fingerprinter.Version = Fingerprinter.Version.V_1,
) {
    enum class Group { HARDWARE, OS_BUILD, SETTINGS, PERSONALIZATION }
}
