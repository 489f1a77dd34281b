// Stand-in for the device-fingerprint SDK's sensor list provider (no registry serves it): name and
// vendor of each sensor the SensorManager lists.
package com.zalmeza.android.fingerprint.info_providers

import android.hardware.Sensor
import android.hardware.SensorManager
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class SensorDataSourceImpl(private val sensorManager: SensorManager) : SignalSource {
    override fun signals() = listOf(
        signal("sensors", StabilityLevel.STABLE, Group.HARDWARE) {
            sensorManager.getSensorList(Sensor.TYPE_ALL).joinToString(";") { "${it.name}/${it.vendor}" }
        },
    )
}
