/*
 * Pairs a new AboutMeOverlayVisual buffer with the about-me length limit, which is read from an
 * integer resource once, when the instance is built.
 */
package com.talvilio.android.aboutmeoverlay.model.ui

import com.openrelationship.main.R
import soltalia.android.architecture.helpers.ResourceHelper

/**
 * The about-me text's working state and its character limit, read once from resources.
 */
class PersonalDetailsConfig(val resources: ResourceHelper) {
    val detailsBuffer = AboutMeOverlayVisual()
    val maxCharacters = resources.getInt(R.integer.personal_details_max_characters)
}
