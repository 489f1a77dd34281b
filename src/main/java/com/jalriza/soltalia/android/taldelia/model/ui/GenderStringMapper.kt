/*
 * Maps a LookingFor value to its display text by resolving that value's string resource through
 * the injected resource helper.
 */
package com.jalriza.soltalia.android.taldelia.model.ui

import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.LookingFor

internal class GenderStringMapper(private val resourceHelper: ResourceHelper) : Function1<LookingFor, String> {
    override fun invoke(lf: LookingFor): String {
        return resourceHelper.getString(lf.stringRes)
    }
}
