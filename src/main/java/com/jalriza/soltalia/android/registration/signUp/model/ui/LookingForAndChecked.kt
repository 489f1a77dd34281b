/*
 * Pairs one LookingFor option with whether the user ticked it.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

import soltalia.android.ui.data.profile.LookingFor

data class LookingForAndChecked(
    val lookingFor: LookingFor,
    val checked: Boolean
)
