// Stand-in for the device-fingerprint SDK's input devices provider (no registry serves it): name
// and vendor id of each input device.
package com.zalmeza.android.fingerprint.info_providers

import android.hardware.input.InputManager
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class InputDevicesDataSourceImpl(private val inputManager: InputManager) : SignalSource {
    override fun signals() = listOf(
        signal("input_devices", StabilityLevel.OPTIMAL, Group.HARDWARE) {
            inputManager.inputDeviceIds.toList().mapNotNull { inputManager.getInputDevice(it) }.joinToString(";") { "${it.name}/${it.vendorId}" }
        },
    )
}
