/*
 * Converts network interaction records into Visit rows field by field, keeping the input order.
 */
package mapping

import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import soltalia.android.architecture.extensions.ensureHttps
import visit.Visit

/**
 * Maps a fetched page of the user's visits to the rows of my_visits.
 */
object InteractionMapper {
    /**
     * mapTo fills a new ArrayList, so an empty input gives an empty, mutable list.
     */
    fun map(interactions: List<MyInteraction>): ArrayList<Visit> = interactions.mapTo(ArrayList()) {
        Visit(
            userId = it.userId,
            username = it.username,
            profilePhoto = it.profilePhoto.ensureHttps(),
            fullLocation = it.fullLocation,
            genderId = it.gender.id,
            age = it.age,
            userPartnerAge = it.partnerAge,
            timeAgo = it.timeAgo,
            isNew = it.isNewVisit,
        )
    }
}
