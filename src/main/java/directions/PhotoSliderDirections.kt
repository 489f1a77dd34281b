/*
 * Navigation directions whose action id picks the destination and whose bundle carries position
 * and isPrivate under those keys.
 */
package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.openrelationship.main.R

/** From the photos pager to my photos' slider, opened at [position] of the public or private photos. */
data class PhotoSliderDirections(val position: Int, val isPrivate: Boolean) : NavDirections {
    override val actionId: Int = R.id.action_photosPagerFragment_to_myPhotosSliderFragment

    /**
     * A getter, so each read builds a new Bundle.
     */
    override val arguments: Bundle get() = bundleOf("position" to position, "isPrivate" to isPrivate)
}
