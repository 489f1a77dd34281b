/*
 * Wraps a ConfirmationDialogVisual as NavDirections for the global confirmation-dialog action,
 * passing it under the "visual" key in a new Bundle built on each read of arguments.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.openrelationship.main.R
import soltalia.android.ui.confirmationDialog.ConfirmationDialogVisual
import java.io.Serializable

data class ActionGlobalConfirmationDialog(
        val visual: ConfirmationDialogVisual
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_confirmation_dialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, not the instance, and Parcelable is tried
            // first, so a type implementing both interfaces is stored with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(ConfirmationDialogVisual::class.java)) {
                result.putParcelable("visual", this.visual as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConfirmationDialogVisual::class.java)) {
                result.putSerializable("visual", this.visual as Serializable)
            } else {
                throw UnsupportedOperationException(ConfirmationDialogVisual::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
