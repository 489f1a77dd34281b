/*
 * Rebuilds the reset-password argument from a navigation bundle and fails fast when the token is
 * absent.
 */
package com.talvilio.android.passwordreset.model.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The reset-password destination's argument: the token of the e-mailed link.
 */
data class ResetPasswordArgs(val token: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordArgs {
            bundle.classLoader = ResetPasswordArgs::class.java.classLoader
            // A missing or null token throws IllegalArgumentException with this message rather
            // than building args with a null token.
            return ResetPasswordArgs(requireNotNull(bundle.getString("token")) { "Argument \"token\" is missing" })
        }
    }
}
