// Stand-in for the device-fingerprint SDK's GPU info provider (no registry serves it): the OpenGL ES
// version the device configuration reports.
package com.zalmeza.android.fingerprint.info_providers

import android.app.ActivityManager
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class GpuInfoProviderImpl(private val activityManager: ActivityManager) : SignalSource {
    override fun signals() = listOf(
        signal("gles_version", StabilityLevel.STABLE, Group.HARDWARE) { activityManager.deviceConfigurationInfo.glEsVersion },
    )
}
