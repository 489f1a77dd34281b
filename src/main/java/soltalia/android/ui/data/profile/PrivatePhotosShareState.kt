/*
 * Gives each private-photo share state a label and a text color. Both states stay clickable, and
 * only BLOCK_ACCESS switches its text to the primary color.
 */
package soltalia.android.ui.data.profile

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.openrelationship.main.R

enum class PrivatePhotosShareState(
    @StringRes val textRes: Int,
    @ColorRes val textColorRes: Int = R.color.text_color_on_background,
    val clickable: Boolean = true,
) {
    SHARE(R.string.private_photos_share),
    BLOCK_ACCESS(R.string.private_photos_block, R.color.primary),
}
