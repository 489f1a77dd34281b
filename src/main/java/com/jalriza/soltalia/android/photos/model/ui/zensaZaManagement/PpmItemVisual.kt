/*
 * Holds ready-to-display values for one member row of photo access state, with text preformatted
 * and each view's visibility as a flag; every property has a default, so a row can be built
 * partially.
 */
package com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement

import diff.DiffableItem

import soltalia.android.ui.data.profile.Gender

data class PpmItemVisual(
    override val id: Int = 0,
    val username: String = "",
    val locationAge: String = "",
    val photo: String = "",
    val photoPlaceholder: Int = Gender.COUPLE.avatarRes,
    val isNew: Boolean = false,
    val theirPhotoAccessTimeAgo: String = "",
    val yourPhotoAccessTimeAgo: String = "",
    val theirPhotoCount: String = "",
    val theirUnlockedVisible: Boolean = false,
    val theirRequestAccessVisible: Boolean = false,
    val theirAwaitingVisible: Boolean = false,
    val yourPhotoCount: String = "",
    val yourUnlockedVisible: Boolean = false,
    val yourAccessRequestedVisible: Boolean = false,
    val uploadPrivatePhotosVisible: Boolean = false,
) : DiffableItem {
    val visualId get() = id

    /**
     * Any change to any constructor property counts as new content, because data class equality
     * compares all of them.
     */
    override fun hasSameContent(other: DiffableItem) = this == other
}
