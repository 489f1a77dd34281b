/*
 * Maps a LookingFor value to its display text by resolving its string resource through the
 * injected ResourceHelper, usable wherever a (LookingFor) -> String function is expected.
 */
package com.jalriza.soltalia.android.settings.profile.model.ui

import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.LookingFor

internal class LookingForTextLambda(private val resourceHelper: ResourceHelper) :
    (LookingFor) -> String {
    override fun invoke(lookingFor: LookingFor): String =
        resourceHelper.getString(lookingFor.stringRes)
}
