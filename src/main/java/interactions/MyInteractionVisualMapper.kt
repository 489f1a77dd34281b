/*
 * Turns a network MyInteraction into a MyInteractionVisual for display. It copies the id, name and
 * time text, and builds a description from age, location and a localized gender label. It also
 * passes the photo URL through ensureHttps and picks the newness flag that applies to the
 * interaction type.
 */
package interactions

import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import com.jalriza.soltalia.android.notifications.myinteraction.core.ui.MyInteractionType
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.Gender

/**
 * The resources helper supplies the localized gender label.
 */
class MyInteractionVisualMapper(private val resources: ResourceHelper) {

    fun toVisual(
        myInteraction: MyInteraction,
        myInteractionType: MyInteractionType,
        deletable: Boolean
    ): MyInteractionVisual {

        val id = myInteraction.userId
        val name = myInteraction.username

        val gender = myInteraction.gender
        val fullLocation = myInteraction.fullLocation
        val age = myInteraction.age
        val meGender = resources.getString(gender.genderRes)
        // Couples show both ages: age 30 and partnerAge 32 in Paris give "f 30/m 32, Paris, "
        // followed by the label, while other genders give "30, Paris, " and the label.
        val description = when (gender) {
            Gender.COUPLE -> {
                val partnerAge = myInteraction.partnerAge
                "f $age/m $partnerAge, $fullLocation, $meGender"
            }
            else -> "$age, $fullLocation, $meGender"
        }
        val timeWhen = myInteraction.timeAgo
        val photo = myInteraction.profilePhoto.ensureHttps()
        // The fallback avatar follows the user's gender.
        val photoPlaceholder = gender.avatarRes
        // Visits read isNewVisit, and every other interaction type reads isNew.
        val isNew = when (myInteractionType) {
            MyInteractionType.VISIT -> myInteraction.isNewVisit
            else -> myInteraction.isNew
        }

        return MyInteractionVisual(
            id,
            name,
            description,
            timeWhen,
            photo,
            photoPlaceholder,
            deletable,
            isNew,
            myInteractionType
        )
    }
}
