/*
 * Pairs a string-resource label with display text; by default these are the empty-string resource
 * and an empty literal.
 */
package soltalia.android.ui.data.user.attributes

import androidx.annotation.StringRes
import com.openrelationship.main.R
import soltalia.android.ui.extensions.DisplayText

data class UserAttribute(@StringRes val label:Int=R.string.empty_string, val attribute: DisplayText = DisplayText.LiteralString(""))
