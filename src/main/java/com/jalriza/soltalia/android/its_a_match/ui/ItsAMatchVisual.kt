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
}
