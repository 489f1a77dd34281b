// Stand-in for the device-fingerprint SDK's MediaDrm id provider (no registry serves it): the
// Widevine device-unique id as hex; null where no DRM is available.
package com.zalmeza.android.fingerprint.device_id_providers

import android.media.MediaDrm
import com.zalmeza.android.fpjs_pro_internal.HexByteFormatter
import java.util.UUID

class MediaDrmIdProvider {
    fun getMediaDrmId(): String? = runCatching {
        val drm = MediaDrm(UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L))
        try {
            drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).joinToString("", transform = HexByteFormatter)
        } finally {
            drm.close()
        }
    }.getOrNull()
}
