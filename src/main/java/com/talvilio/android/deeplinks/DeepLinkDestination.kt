/*
 * Models every place a deep link can lead: cases that carry data hold the username, token,
 * download source string or web URI they need, while fixed screens and the unknown fallback are
 * singletons.
 */
package com.talvilio.android.deeplinks

import android.net.Uri

sealed class DeepLinkDestination {
    data class DownloadSource(val data: String) : DeepLinkDestination()
    data class MemberProfile(val username: String) : DeepLinkDestination()
    data class Chat(val username: String) : DeepLinkDestination()
    object GalleryDestination : DeepLinkDestination()
    object ZensaZaManagementDestination : DeepLinkDestination()
    object ProfileSettingsDestination : DeepLinkDestination()
    data class ResetPassword(val token: String) : DeepLinkDestination()
    data class RedirectToWeb(val uri: Uri) : DeepLinkDestination()
    object UnknownDestination : DeepLinkDestination()
}
