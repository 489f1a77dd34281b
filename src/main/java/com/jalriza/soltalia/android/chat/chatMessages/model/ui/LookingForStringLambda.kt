/*
 * Turns a LookingFor value into display text by resolving its string resource through
 * ResourceHelper, for use wherever a (LookingFor) -> String is expected.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.LookingFor

class LookingForStringLambda(
    private val resourceHelper: ResourceHelper
): (LookingFor) -> String {

    override fun invoke(lf: LookingFor): String {
        return resourceHelper.getString(lf.stringRes)
    }

}
