/*
 * Each function wraps one action id from the overlays playground graph in an
 * ActionOnlyNavDirections. That type carries no arguments, so every overlay opened this way gets
 * an empty argument bundle. Being an object, it lets callers use these functions without creating
 * an instance.
 */
package com.talvilio.android.overlay.playground.model.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.openrelationship.main.R

/**
 * Directions from the overlays playground to each overlay it opens (overlays_playground_nav_graph).
 */
object OverlaysPlaygroundFragmentDirections {
    /**
     * NavController.navigate throws IllegalArgumentException for an action the current destination
     * does not know. These directions therefore work only while the playground fragment is the
     * current destination.
     */
    fun actionOverlaysPlaygroundFragmentToOptionalUpdateDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overlaysPlaygroundFragment_to_optionalUpdateDialog)

    fun actionOverlaysPlaygroundFragmentToMandatoryUpdateDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overlaysPlaygroundFragment_to_mandatoryUpdateDialog)

    fun actionOverlaysPlaygroundFragmentToAboutMeOverlayDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overlaysPlaygroundFragment_to_aboutMeOverlayDialog)

    fun actionOverlaysPlaygroundFragmentToFenbeRenOverlayDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overlaysPlaygroundFragment_to_fenbeRenOverlayDialog)

    fun actionOverlaysPlaygroundFragmentToZodiacOverlayDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overlaysPlaygroundFragment_to_zodiacOverlayDialog)

    fun actionOverlaysPlaygroundFragmentToMyInterestsOverlayDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overlaysPlaygroundFragment_to_myInterestsOverlayDialog)

    fun actionOverlaysPlaygroundFragmentToTaldeLiaOverlayDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overlaysPlaygroundFragment_to_taldeLiaOverlayDialog)

    /**
     * This action leads to a fragment rather than a dialog, but it is built the same way, with no
     * arguments.
     */
    fun actionOverlaysPlaygroundFragmentToAllowNotificationsOverlaysFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overlaysPlaygroundFragment_to_allowNotificationsOverlaysFragment)

    fun actionOverlaysPlaygroundFragmentToCydeRixDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overlaysPlaygroundFragment_to_cydeRixDialog)

    /**
     * A new overlay needs both an action in the graph and a function here that uses the matching
     * generated R.id constant.
     */
    fun actionOverlaysPlaygroundFragmentToEmailVerificationOverlayDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overlaysPlaygroundFragment_to_emailVerificationOverlayDialog)
}
