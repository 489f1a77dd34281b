/*
 * Loads the profile avatar as a bordered menu icon through Coil's shared image loader,
 * asynchronously. An empty name shows the placeholder at once; otherwise a flavor-specific
 * bordered crop is chosen, the request is built with memory caching, and ProfileIconTarget sets
 * the icon once the load succeeds.
 */
package com.jalriza.soltalia

import android.view.MenuItem
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.Transformation
import com.openrelationship.main.R
import soltalia.android.architecture.build.BuildFlavor
import soltalia.android.ui.extensions.BorderedCircleCropTransformation
import soltalia.android.ui.extensions.BorderedRoundRectCropTransformation
import buildinfo.ModuleBuilder
import profile.ProfileIconData

internal fun MainActivity.applyProfileIcon(
    iconData: ProfileIconData,
    isSelected: Boolean,
    profileMenuItem: MenuItem,
) {
    val avatar = iconData.name
    // Returning here means this call queues no image request.
    if (avatar != null && avatar.isEmpty()) {
        profileMenuItem.setIcon(iconData.placeholder)
        return
    }

    // Border style and unselected color depend on the build flavor
    val androidNavigationIconTransformation: Transformation =
        when (ModuleBuilder.buildFlavor()) {
            // Both shapes use a 10f border, and selected icons take the primary color.
            BuildFlavor.GROUP_FUN ->
                BorderedRoundRectCropTransformation(
                    getColor(if (isSelected) R.color.primary else R.color.white),
                    borderWidth = 10f
                )
            else ->
                BorderedCircleCropTransformation(
                    getColor(if (isSelected) R.color.primary else R.color.badgeTextColor),
                    borderWidth = 10f
                )
        }

    val imageLoader = Coil.imageLoader(this)

    // The suffix makes selected and unselected requests differ, so name "me" becomes "me#selected"
    // or "me#unselected", and each state gets its own memory-cache entry.
    val request = ImageRequest.Builder(this)
        .data(avatar + (if (isSelected) "#selected" else "#unselected"))
        .memoryCachePolicy(CachePolicy.ENABLED)
        .transformations(androidNavigationIconTransformation)
        .target(ProfileIconTarget(profileMenuItem))
        .build()

    imageLoader.enqueue(request)
}
