// Stand-in for the device-fingerprint SDK's device id signals provider (no registry serves it): the
// three device ids, the first one available winning.
package com.zalmeza.android.fingerprint.device_id_signals

import com.zalmeza.android.fingerprint.device_id_providers.AndroidIdProvider
import com.zalmeza.android.fingerprint.device_id_providers.GsfIdProvider
import com.zalmeza.android.fingerprint.device_id_providers.MediaDrmIdProvider

class DeviceIdSignalsProvider(
    private val gsfIdProvider: GsfIdProvider,
    private val androidIdProvider: AndroidIdProvider,
    private val mediaDrmIdProvider: MediaDrmIdProvider,
) {
    /** The GSF id, else the MediaDrm id, else the Android id; empty when none can be read. */
    fun deviceId(): String =
        gsfIdProvider.getGsfAndroidId() ?: mediaDrmIdProvider.getMediaDrmId() ?: androidIdProvider.getAndroidId().orEmpty()
}
