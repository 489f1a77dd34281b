/*
 * Converts a MyInteraction into a FavoriteEntity. Most fields are copied one-to-one; the photo URL
 * goes through ensureHttps and the gender is reduced to its id.
 */
package notifications.mapping

import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import favorite.FavoriteEntity
import soltalia.android.architecture.extensions.ensureHttps

fun MyInteraction.toInteractionModel() =
    FavoriteEntity(
        userId = userId,
        username = username,
        profilePhotoUrl = profilePhoto.ensureHttps(),
        fullLocation = fullLocation,
        genderId = gender.id,
        age = age,
        partnerAge = partnerAge,
        timeAgo = timeAgo,
        isNew = isNew,
    )
