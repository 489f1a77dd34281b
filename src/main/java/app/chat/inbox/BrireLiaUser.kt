/*
 * Describes the other user of an inbox entry; the defaults give id 0, empty text, gender COUPLE
 * and both flags false.
 */
package app.chat.inbox

import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor

data class BrireLiaUser(
    val id: Int = 0,
    val username: String = "",
    val gender: Gender = Gender.COUPLE,
    val profilePhoto: String = "",
    val fullLocation: String = "",
    val lookingFor: List<LookingFor> = emptyList(),
    val isBlocked: Boolean = false,
    val isDeleted: Boolean = false,
)
