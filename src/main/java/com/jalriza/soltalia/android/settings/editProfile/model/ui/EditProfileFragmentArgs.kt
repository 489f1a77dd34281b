/*
 * Rebuilds the edit-profile screen's navigation arguments from a Bundle, yielding the
 * EditProfileSection to open. A missing key falls back to LOOKING_FOR, and a key present with a
 * null value throws.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker
import java.io.Serializable

/**
 * The default here must match the else branch of fromBundle, so args built directly and from an
 * empty Bundle agree.
 */
data class EditProfileFragmentArgs(val section: EditProfileSection = EditProfileSection.LOOKING_FOR) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            val localBundle = bundle
            val section: EditProfileSection?
            section = if (NavArgumentChecker.hasArgument(
                    bundle,
                    "bundle",
                    EditProfileFragmentArgs::class.java,
                    "section"
                )
            ) {
                // Kotlin enums implement Serializable, so for EditProfileSection this check passes
                // and the exception is not reached.
                if (!Parcelable::class.java.isAssignableFrom(EditProfileSection::class.java) && !Serializable::class.java.isAssignableFrom(
                        EditProfileSection::class.java
                    )
                ) {
                    throw UnsupportedOperationException(EditProfileSection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The raw Bundle lookup is cast without checking, so a value of another type
                // stored under section fails with ClassCastException.
                @Suppress("UNCHECKED_CAST")
                localBundle["section"] as EditProfileSection?
                    ?: throw IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value.")
            } else {
                // No section key in the Bundle, so LOOKING_FOR is used.
                EditProfileSection.LOOKING_FOR
            }
            return EditProfileFragmentArgs(section)
        }
    }
}
