/*
 * Pairs a swiped profile with whether it was swiped yes.
 */
package com.jalriza.soltalia.android.taldelia.model.local

import com.jalriza.soltalia.android.taldelia.model.network.response.TaldeLiaProfile

data class UserTaldeLiaSwipeCache(
    val isSwipeYes: Boolean,
    val profile: TaldeLiaProfile
)
