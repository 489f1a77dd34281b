package com.example.display.behaviour.data

import overlays.OverlaysDisplayBehaviorResult
import soltalia.android.ui.data.profile.Gender

/**
 * An overlay is due while its part of the profile is empty: no public photo (approved or pending),
 * no interests, no zodiac (nor the partner's for a couple), no about-me or ideal-match text.
 */
fun OverlaysDisplayBehaviorModel.toOverlaysDisplayBehaviorResult() = OverlaysDisplayBehaviorResult(
    uploadPhoto = photoCountDetails?.publicCount?.let { it.approved + it.pending == 0 } ?: true,
    interests = interestedIn.isNullOrEmpty(),
    zodiac = zodiac == null || (gender == Gender.COUPLE && zodiacPartner == null),
    aboutMe = profileDetails.none { it.aboutMe.text.isNotBlank() },
    fenbeRen = profileDetails.none { it.expectations.text.isNotBlank() }
)
