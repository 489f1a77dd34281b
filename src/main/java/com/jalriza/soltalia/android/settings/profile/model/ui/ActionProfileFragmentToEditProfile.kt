/*
 * Navigation directions from the profile screen to the edit-profile screen, carrying which section
 * to open; the section defaults to LOOKING_FOR and travels in the bundle under the key "section".
 */
package com.jalriza.soltalia.android.settings.profile.model.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileSection
import com.openrelationship.main.R
import java.io.Serializable

data class ActionProfileFragmentToEditProfile(
    val section: EditProfileSection = EditProfileSection.LOOKING_FOR
) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_editProfile

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable storage is tried first, then Serializable; if EditProfileSection is
            // neither, the bundle is returned without a section and no exception is raised.
            if (Parcelable::class.java.isAssignableFrom(EditProfileSection::class.java)) {
                result.putParcelable("section", this.section as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EditProfileSection::class.java)) {
                result.putSerializable("section", this.section as Serializable)
            }
            return result
        }
}
