package com.jalriza.soltalia.android.its_a_match.ui

import soltalia.android.ui.data.profile.Gender

data class ItsAMatchVisual(
    val profileImageUrl: String,
    val profileAvatar: Int,
    val memberUsername: String,
    val memberProfileImageUrl: String,
    val memberAvatar: Int,
    val title: String,
    val subtitle: String,
) {

    /**
     * Placeholder used before real data arrives: empty text and URLs, with the couple avatar as
     * fallback image.
     */
    constructor() : this(
        profileImageUrl = "",
        profileAvatar = Gender.COUPLE.itsAMatchAvatarRes,
        memberProfileImageUrl = "",
        memberAvatar = Gender.COUPLE.itsAMatchAvatarRes,
        memberUsername = "",
        title = "",
        subtitle = ""
    )

    /** What the compose shows under the title. */
    val description: String get() = subtitle

    /** The user's photo, or the avatar while there is none. */
    val leftPhotoData: Any get() = profileImageUrl.ifEmpty { profileAvatar }

    /** The member's photo, or the avatar while there is none. */
    val rightPhotoData: Any get() = memberProfileImageUrl.ifEmpty { memberAvatar }

    /** Pixel size each photo is loaded at. */
    val photoSize: Int get() = 500

    val crossfadeMillis: Int get() = 300
}
