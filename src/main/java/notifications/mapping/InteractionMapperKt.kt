package notifications.mapping

import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import favorite.FavoriteEntity
import soltalia.android.architecture.extensions.ensureHttps

fun MyInteraction.toInteractionModel() =
    FavoriteEntity(
        userId = userId,
        username = username,
        profilePicture = profilePhoto.ensureHttps(),
        location = fullLocation,
        gender = gender.getId(),
        age = age,
        partnerAge = partnerAge,
        dateInfo = timeAgo,
        isNew = isNew,
        isInteraction = 1,
    )
