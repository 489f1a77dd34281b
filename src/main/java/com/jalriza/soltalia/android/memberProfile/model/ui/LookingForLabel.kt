/*
 * Turns a LookingFor value into display text by looking up its string resource through the
 * injected ResourceHelper.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.LookingFor

internal class LookingForLabel(
    private val resourceHelper: ResourceHelper
) : (LookingFor) -> String {
    override fun invoke(lookingFor: LookingFor): String {
        return resourceHelper.getString(lookingFor.stringRes)
    }
}
