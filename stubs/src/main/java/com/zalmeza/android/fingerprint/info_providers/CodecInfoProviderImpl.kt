// Stand-in for the device-fingerprint SDK's media codec provider (no registry serves it): the name
// and MIME types of each codec.
package com.zalmeza.android.fingerprint.info_providers

import android.media.MediaCodecList
import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class CodecInfoProviderImpl(private val codecList: MediaCodecList) : SignalSource {
    override fun signals() = listOf(
        signal("codecs", StabilityLevel.OPTIMAL, Group.HARDWARE, Fingerprinter.Version.V_2) {
            codecList.codecInfos.joinToString(";") { "${it.name}:${it.supportedTypes.joinToString(",")}" }
        },
    )
}
