/*
 * Orientation picker state: the offered options plus the selected position, where -1 means none,
 * so valid and filled both pass for any position from 0 upward.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

import com.jalriza.soltalia.android.registration.signUp.model.ui.form1.SexualOrientationOptions
import soltalia.android.ui.data.profile.attributes.SexualOrientation

data class OrientationVisual(
    val orientations: List<SexualOrientation> = SexualOrientationOptions.emptyOptions,
    val selectedPosition: Int = -1,
    val errorMessage: String? = null
) : FormValidatable {

    override fun isValid(): Boolean {
        return selectedPosition > -1
    }

    override fun isFilled(): Boolean {
        return selectedPosition > -1
    }
}
