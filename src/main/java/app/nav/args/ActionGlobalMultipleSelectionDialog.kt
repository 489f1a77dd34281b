/*
 * Carries a MultipleSelectionVisual into the global multiple-selection dialog action; arguments
 * returns a fresh Bundle holding it under the "multipleSelectionVisual" key, which the receiving
 * side reads by that name.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.openrelationship.main.R
import soltalia.android.ui.multipleSelection.MultipleSelectionVisual
import java.io.Serializable

data class ActionGlobalMultipleSelectionDialog(
        val multipleSelectionVisual: MultipleSelectionVisual
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_multiple_selection_dialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested before Serializable against the declared class, so the put
            // method is fixed by the type; a type implementing neither makes every read of
            // arguments throw.
            if (Parcelable::class.java.isAssignableFrom(MultipleSelectionVisual::class.java)) {
                result.putParcelable("multipleSelectionVisual", this.multipleSelectionVisual as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MultipleSelectionVisual::class.java)) {
                result.putSerializable("multipleSelectionVisual", this.multipleSelectionVisual as
                        Serializable)
            } else {
                throw UnsupportedOperationException(MultipleSelectionVisual::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
