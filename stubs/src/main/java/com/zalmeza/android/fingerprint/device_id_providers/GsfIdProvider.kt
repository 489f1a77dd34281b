// Stand-in for the device-fingerprint SDK's Google Services Framework id provider (no registry
// serves it): hands on to the SDK-internal content-provider reader the first commit holds; null
// where the provider is absent (as under Robolectric).
package com.zalmeza.android.fingerprint.device_id_providers

import android.content.ContentResolver
import app.device.ContentResolverHolder
import com.zalmeza.android.fpjs_pro_internal.ProviderHexReader

class GsfIdProvider(private val contentResolver: ContentResolver) {
    fun getGsfAndroidId(): String? = ProviderHexReader(ContentResolverHolder(contentResolver)).invoke()
}
