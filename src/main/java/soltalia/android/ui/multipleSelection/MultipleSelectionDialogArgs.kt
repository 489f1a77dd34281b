/*
 * Reads the required multipleSelectionVisual navigation argument from a Bundle and wraps it for
 * the dialog. fromBundle checks three things in order: the key is present, the type can be stored
 * in a bundle, and the stored value is non-null. It throws on the first check that fails.
 */
package soltalia.android.ui.multipleSelection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker
import java.io.Serializable

data class MultipleSelectionDialogArgs(val multipleSelectionVisual: MultipleSelectionVisual) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MultipleSelectionDialogArgs {
            if (!NavArgumentChecker.hasArgument(
                    bundle,
                    "bundle",
                    MultipleSelectionDialogArgs::class.java,
                    "multipleSelectionVisual"
                )
            ) {
                throw IllegalArgumentException("Required argument \"multipleSelectionVisual\" is missing and does not have an android:defaultValue")
            }
            // MultipleSelectionVisual implements Parcelable, so this check passes for it.
            if (!Parcelable::class.java.isAssignableFrom(MultipleSelectionVisual::class.java) &&
                !Serializable::class.java.isAssignableFrom(MultipleSelectionVisual::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${MultipleSelectionVisual::class.java.name} must implement " +
                            "Parcelable or Serializable or must be an Enum."
                )
            }
            // bundle.get returns null when the key holds a null value. Casting to a nullable type
            // lets that case reach the explicit check below instead of failing in the cast.
            val visual = bundle.get("multipleSelectionVisual")
                    as MultipleSelectionVisual?
            if (visual == null) {
                throw IllegalArgumentException("Argument \"multipleSelectionVisual\" is marked as non-null but was passed a null value.")
            }
            return MultipleSelectionDialogArgs(
                visual
            )
        }
    }
}
