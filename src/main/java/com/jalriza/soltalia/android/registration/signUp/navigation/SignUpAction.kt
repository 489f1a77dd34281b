/*
 * Wraps one sign-up step outcome in a serializable envelope whose sealed Action lists the steps,
 * with form data carried only by the update variants.
 */
package com.jalriza.soltalia.android.registration.signUp.navigation

import com.jalriza.soltalia.android.registration.signUp.data.SignUpForm1
import com.jalriza.soltalia.android.registration.signUp.data.SignUpForm2
import java.io.Serializable

data class SignUpAction(
    val action: Action
) : Serializable {
    sealed class Action {
        data class UpdateAndContinue(val signUpForm1: SignUpForm1) : Action()
        data class UpdateAndSignUp(val signUpForm2: SignUpForm2) : Action()
        data class UpdateSocialSignUpEmail(val email: String?) : Action()
        /**
         * Data-free variants are singletons, so one instance serves each use.
         */
        object Retry : Action()
        object ShowError : Action()
        object Close : Action()
        object Back : Action()
    }
}
