package notifications.mapping2

import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import com.jalriza.soltalia.android.notifications.myinteraction.match.model.network.response.MatchInteraction
import soltalia.android.architecture.extensions.ensureHttps
import match.MatchEntity

object MyInteractionMapper {
    /** A friends-list entry carries the same fields as an interaction. */
    fun map(match: MatchInteraction) = with(match) {
        map(MyInteraction(userId, username, profilePhoto, fullLocation, gender, age, partnerAge, timeAgo, isNew, isNewVisit))
    }

    /**
     * The row's id is the member's id, so a removed match deletes its own row; the profile photo URL
     * goes through ensureHttps.
     */
    fun map(interaction: MyInteraction): MatchEntity = with(interaction) {
        MatchEntity(
            id = userId.toLong(),
            userId = userId,
            username = username,
            profilePhoto = profilePhoto.ensureHttps(),
            fullLocation = fullLocation,
            genderId = gender.id,
            age = age,
            userPartnerAge = partnerAge,
            timeAgo = timeAgo,
            isNew = isNew,
        )
    }
}
