/*
 * Holds the pager fragment's navigation arguments and converts them to and from a Bundle using the
 * same three keys. fromBundle needs isPrivate and memberUsername and throws
 * IllegalArgumentException when either is missing. isMyPhotosPrivate is optional.
 */
package com.jalriza.soltalia.android.photos.model.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker

data class PhotosPagerFragmentArgs(
    val isPrivate: Boolean,
    val memberUsername: String,
    val isMyPhotosPrivate: Boolean = false,
) : NavArgs {

    /**
     * These keys must match the ones fromBundle reads.
     */
    fun toBundle(): Bundle = bundleOf("isPrivate" to isPrivate, "memberUsername" to memberUsername, "isMyPhotosPrivate" to isMyPhotosPrivate)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotosPagerFragmentArgs {
            // The presence of isPrivate is checked through NavArgumentChecker, not by containsKey.
            if (!NavArgumentChecker.hasArgument(bundle, "bundle", PhotosPagerFragmentArgs::class.java, "isPrivate"))
            {
                throw IllegalArgumentException("Required argument \"isPrivate\" is missing and does not have an android:defaultValue")
            }
            val isPrivate: Boolean = bundle.getBoolean("isPrivate")
            // A missing key gives false, the same as the constructor default.
            val isMyPhotosPrivate: Boolean = if (bundle.containsKey("isMyPhotosPrivate")) {
                bundle.getBoolean("isMyPhotosPrivate")
            } else {
                false
            }
            if (!bundle.containsKey("memberUsername")) {
                throw IllegalArgumentException("Required argument \"memberUsername\" is missing and does not have an android:defaultValue")
            }
            val memberUsername: String
            // A key that is present but holds null is rejected with its own message, separate from
            // a missing key.
            memberUsername = bundle.getString("memberUsername")
                ?: throw IllegalArgumentException("Argument \"memberUsername\" is marked as non-null but was passed a null value.")
            return PhotosPagerFragmentArgs(isPrivate, memberUsername, isMyPhotosPrivate)
        }
    }
}
