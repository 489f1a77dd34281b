/*
 * Carries the one required argument of the confirmation dialog and rebuilds it from a Bundle. It
 * reads the "visual" entry and throws when that entry is absent, null, or of a type a Bundle
 * cannot hold.
 */
package soltalia.android.ui.confirmationDialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ConfirmationDialogArgs(
    val visual: ConfirmationDialogVisual,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationDialogArgs {
            // Set before reading so the Bundle can resolve the app's own class when it unpacks the
            // stored value.
            bundle.setClassLoader(ConfirmationDialogArgs::class.java.classLoader)
            val __visual : ConfirmationDialogVisual?
            if (bundle.containsKey("visual")) {
                // This check depends only on the declared type, so it gives the same answer on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(ConfirmationDialogVisual::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConfirmationDialogVisual::class.java)) {
                    __visual = bundle.get("visual") as ConfirmationDialogVisual?
                } else {
                    throw UnsupportedOperationException(ConfirmationDialogVisual::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__visual == null) {
                    throw IllegalArgumentException("Argument \"visual\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"visual\" is missing and does not have an android:defaultValue")
            }
            return ConfirmationDialogArgs(__visual)
        }
    }
}
