/*
 * Carries the email and social login option for the move from the welcome screen to account
 * creation. Each read of arguments packs both into a new Bundle, and instances are compared and
 * hashed by these two values alone.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.model.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.openrelationship.main.R
import soltalia.android.ui.signup.SocialLoginOption
import java.io.Serializable

class CreateAccountAction(val email: String?, val socialLoginOption: SocialLoginOption): NavDirections {
    override val actionId = R.id.action_welcomeFragment_to_createAccountFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            // The check looks at the declared class SocialLoginOption, so every instance takes the
            // same branch. Parcelable is chosen if the class is both Parcelable and Serializable,
            // and if it is neither, the option is left out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(SocialLoginOption::class.java)) {
                result.putParcelable("socialLoginOption", this.socialLoginOption as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SocialLoginOption::class.java)) {
                result.putSerializable(
                    "socialLoginOption", this.socialLoginOption as Serializable
                )
            }
            return result
        }


    /**
     * The no-argument form gives a null email and SocialLoginOption.NONE.
     */
    constructor() : this(null, SocialLoginOption.NONE)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This needs an exact class match, so an instance of a subclass is never equal.
        if (other?.javaClass != javaClass) return false

        other as CreateAccountAction

        if (email != other.email) return false
        if (socialLoginOption != other.socialLoginOption) return false

        return true
    }

    override fun hashCode(): Int {
        // A null email hashes to 0 through Kotlin's nullable hashCode, so for the no-argument
        // instance the result is 31 * 0 + NONE's hash.
        var result = email.hashCode()
        result = 31 * result + socialLoginOption.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionWelcomeFragmentToCreateAccountFragment(email=$email, socialLoginOption=$socialLoginOption)"
    }
}
