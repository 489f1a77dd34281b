// Stand-in for the device-fingerprint SDK's OS build provider (no registry serves it): the Build
// fields that name the device and its system image.
package com.zalmeza.android.fingerprint.info_providers

import android.os.Build
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class OsBuildInfoProviderImpl : SignalSource {
    override fun signals() = listOf(
        signal("manufacturer", StabilityLevel.STABLE, Group.OS_BUILD) { Build.MANUFACTURER },
        signal("model", StabilityLevel.STABLE, Group.OS_BUILD) { Build.MODEL },
        signal("android_version", StabilityLevel.OPTIMAL, Group.OS_BUILD) { Build.VERSION.RELEASE },
        signal("sdk_version", StabilityLevel.OPTIMAL, Group.OS_BUILD) { Build.VERSION.SDK_INT },
        signal("kernel_version", StabilityLevel.OPTIMAL, Group.OS_BUILD) { System.getProperty("os.version") },
        signal("build_fingerprint", StabilityLevel.UNIQUE, Group.OS_BUILD) { Build.FINGERPRINT },
    )
}
