/*
 * Returns the ANDROID_ID secure setting, read on every call through the resolver of the injected
 * ContentResolverProvider.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings
import app.device.ContentResolverProvider

internal class AndroidIdProvider2(
    private val appContextHolder: ContentResolverProvider
) : () -> String {
    override fun invoke(): String = Settings.Secure.getString(
        appContextHolder.resolver,
        Settings.Secure.ANDROID_ID
    )
}
