/*
 * Sends the Gender constant's name in lower case as the event value.
 */
package tracking

import soltalia.android.ui.data.profile.Gender

/**
 * The gender parameter of the create-profile analytics event.
 */
object GenderParam {
    fun from(gender: Gender): String = gender.name.lowercase()
}
