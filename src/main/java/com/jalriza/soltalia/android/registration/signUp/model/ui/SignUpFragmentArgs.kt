/*
 * Navigation arguments for the sign-up screen, rebuilt from a Bundle by fromBundle. The email is
 * optional, and socialLoginOption falls back to NONE when its key is absent.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker
import soltalia.android.ui.signup.SocialLoginOption
import java.io.Serializable

data class SignUpFragmentArgs(
    val email: String? = null,
    val socialLoginOption: SocialLoginOption = SocialLoginOption.NONE
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            // The email is read only when NavArgumentChecker.hasArgument approves the key;
            // otherwise it stays null.
            val __email: String? = if (NavArgumentChecker.hasArgument(
                    bundle,
                    "bundle",
                    SignUpFragmentArgs::class.java,
                    "email"
                )
            ) {
                bundle.getString("email")
            } else null
            val __socialLoginOption: SocialLoginOption
            if (bundle.containsKey("socialLoginOption")) {
                // A present key must hold a non-null SocialLoginOption. Null throws
                // IllegalArgumentException, a value of another type fails the cast with
                // ClassCastException, and a type that is neither Parcelable nor Serializable
                // throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SocialLoginOption::class.java) ||
                    Serializable::class.java.isAssignableFrom(SocialLoginOption::class.java)
                ) {
                    __socialLoginOption = bundle.get("socialLoginOption") as SocialLoginOption?
                        ?: throw IllegalArgumentException("Argument \"socialLoginOption\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(SocialLoginOption::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __socialLoginOption = SocialLoginOption.NONE
            }
            return SignUpFragmentArgs(__email, __socialLoginOption)
        }
    }
}
