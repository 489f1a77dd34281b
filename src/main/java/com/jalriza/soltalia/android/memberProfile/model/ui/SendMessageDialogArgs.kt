/*
 * Carries the send-message dialog's navigation arguments, rebuilt from a Bundle by fromBundle.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SendMessageDialogArgs(val username: String, val userId: Int = 0) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendMessageDialogArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SendMessageDialogArgs::class.java.classLoader
            // username is required: a missing key or a null value throws IllegalArgumentException
            // instead of building the args.
            val __username: String?
            if (bundle.containsKey("username")) {
                __username = bundle.getString("username")
                if (__username == null) throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
            }
            // A missing userId falls back to 0, the same as the constructor default.
            return SendMessageDialogArgs(__username, if (bundle.containsKey("userId")) bundle.getInt("userId") else 0)
        }
    }
}
