/*
 * Groups the two sign-up steps' form states into one mutable holder.
 */
package com.jalriza.soltalia.android.registration.signUp.data

data class SignUpForm(
    var form1: SignUpForm1 = SignUpForm1(),
    var form2: SignUpForm2 = SignUpForm2(),
)
