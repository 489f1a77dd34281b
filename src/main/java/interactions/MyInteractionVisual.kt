/*
 * Display model for one entry in an interactions list. It holds preformatted text, a photo URL
 * with a drawable fallback, and flags for deletion and newness. It takes part in list diffing
 * through DiffableItem.
 */
package interactions

import androidx.annotation.DrawableRes
import com.jalriza.soltalia.android.notifications.myinteraction.core.ui.MyInteractionType
import diff.DiffableItem
import soltalia.android.ui.data.profile.Gender

data class MyInteractionVisual(
    override val id: Int,
    val name: String,
    val description: String,
    val timeWhen: String,
    val photo: String,
    @DrawableRes val photoPlaceholder: Int,

    val deletable: Boolean,
    val isNew: Boolean,
    val interactionType: MyInteractionType
) : DiffableItem {

    /**
     * Builds a no-argument instance with empty text, id 0, a visit type and the couple avatar as
     * its placeholder.
     */
    constructor() : this(
        0,
        "",
        "",
        "",
        "",
        Gender.COUPLE.avatarRes,
        false,
        false,
        MyInteractionType.VISIT
    )


    /**
     * Uses full data-class equality, so two items count as the same only when every field matches.
     */
    override fun isSameItem(other: DiffableItem): Boolean = this == other

    override fun hasSameContent(other: DiffableItem): Boolean = super.hasSameContent(other)
}
