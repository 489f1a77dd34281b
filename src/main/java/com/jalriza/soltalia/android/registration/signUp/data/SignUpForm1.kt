/*
 * Holds the first sign-up step's answers: the member's own gender, age and orientation, and the
 * ages and orientations of whom they seek, all with preset defaults.
 */
package com.jalriza.soltalia.android.registration.signUp.data

import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.attributes.SexualOrientation

/**
 * Ages are kept as strings, and lookingFor is the only property that cannot be reassigned.
 */
data class SignUpForm1(
    var memberType: Gender = Gender.MALE,
    var age: String = "33",
    var orientation: SexualOrientation = SexualOrientation.STRAIGHT,

    // looking-for
    val lookingFor: List<LookingFor> = listOf(LookingFor.COUPLES, LookingFor.MEN, LookingFor.WOMEN),
    var womanAge: String = "33",
    var manAge: String = "33",
    var womanOrientation: SexualOrientation = SexualOrientation.STRAIGHT,
    var manOrientation: SexualOrientation = SexualOrientation.STRAIGHT
)
