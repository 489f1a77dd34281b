// Stand-in for the device-fingerprint SDK's camera info provider (no registry serves it): facing
// and orientation of each camera.
package com.zalmeza.android.fingerprint.info_providers

import android.hardware.Camera
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class CameraInfoProviderImpl : SignalSource {
    @Suppress("DEPRECATION")
    override fun signals() = listOf(
        signal("cameras", StabilityLevel.STABLE, Group.HARDWARE) {
            (0 until Camera.getNumberOfCameras()).joinToString(";") { id ->
                Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }.let { "${it.facing}/${it.orientation}" }
            }
        },
    )
}
