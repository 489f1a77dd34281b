package soltalia.android.ui.data.profile.attributes

import androidx.annotation.StringRes
import com.openrelationship.main.R
import soltalia.android.ui.extensions.DisplayText

/**
 * Defaults give an empty label and empty text, so a blank attribute can be built without
 * arguments.
 */
data class ProfileAttributeItem(@StringRes val label: Int = R.string.empty_string,val attribute: DisplayText = DisplayText.LiteralString(""))

/**
 * An attribute value the profile can show or pick from a list: [stringRes] is its label.
 */
interface ProfileAttribute {
    @get:StringRes
    val stringRes: Int
}
