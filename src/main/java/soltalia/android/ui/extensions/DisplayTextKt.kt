/*
 * Turns a DisplayText into a String, looking up resource ids through the Context and giving null
 * for EmptyString.
 */
package soltalia.android.ui.extensions

import android.content.Context

fun DisplayText.resolve(context: Context): String? {
  return when (this) {
    is DisplayText.EmptyString -> null
    is DisplayText.ResourceString -> context.getString(this.resId)
    is DisplayText.LiteralString -> this.text
  }
}
