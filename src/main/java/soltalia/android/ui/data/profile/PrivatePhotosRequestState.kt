/*
 * Gives each private-photo request state a label, a text color and a clickable flag. REQUEST keeps
 * the default color and stays clickable, while REQUESTED and UNLOCKED use primary and are not
 * clickable.
 */
package soltalia.android.ui.data.profile

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.openrelationship.main.R

enum class PrivatePhotosRequestState(
    @StringRes val textRes: Int,
    @ColorRes val textColorRes: Int = R.color.text_color_on_background,
    val clickable: Boolean = true
) {
    REQUEST(R.string.private_photos_request),
    REQUESTED(R.string.private_photos_requested, R.color.primary, false),
    UNLOCKED(R.string.private_photos_unlocked, R.color.primary, false),
}
