/*
 * Holds one blocked member as a list row; the defaults give a zero id, empty texts and the couple
 * avatar.
 */
package com.jalriza.soltalia.android.block.model.ui

import androidx.annotation.DrawableRes
import diff.DiffableItem
import soltalia.android.ui.data.profile.Gender

data class BlockedMemberVisual(
    override val id: Int = 0,
    val username: String = "",
    val description: String = "",
    val gender: String = "",
    val profilePhotoUrl: String = "",
    @DrawableRes val avatar: Int = Gender.COUPLE.avatarRes
) : DiffableItem {
    /** Names the list and its rows read. */
    val memberId get() = id
    val imageUrl get() = profilePhotoUrl
    val placeholderRes get() = avatar
    val title get() = username
    val subtitle get() = gender

    fun itemId(): Int {
        return id
    }

    /**
     * Uses data-class equality over all six fields, so any change, such as a new photo URL, makes
     * the row redraw.
     */
    override fun hasSameContent(other: DiffableItem): Boolean {
        return this == other
    }
}
