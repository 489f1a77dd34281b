package notifications.mapping2

import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import soltalia.android.architecture.extensions.ensureHttps
import match.MatchEntity

/**
 * Every interaction is mapped with type 1, and the profile photo URL goes through ensureHttps.
 */
fun MyInteraction.map(): MatchEntity {
    return MatchEntity(
            id = userId,
            username = username,
            profilePhoto = profilePhoto.ensureHttps(),
            fullLocation = fullLocation,
            genderId = gender.id,
            age = age,
            partnerAge = partnerAge,
            timeAgo = timeAgo,
            isNew = isNew,
            type = 1
    )
}
