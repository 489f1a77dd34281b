package soltalia.android.ui.data.profile.attributes

import androidx.annotation.StringRes
import com.openrelationship.main.R
import soltalia.android.ui.extensions.DisplayText

/**
 * Defaults give an empty label and empty text, so a blank attribute can be built without
 * arguments.
 */
data class ProfileAttribute(@StringRes val label: Int = R.string.empty_string,val attribute: DisplayText = DisplayText.LiteralString(""))
