/*
 * Holds display text as nothing, a literal string or a string resource id, with companion
 * factories returning the interface type.
 */
package soltalia.android.ui.extensions

import androidx.annotation.StringRes

sealed interface DisplayText {
  data object EmptyString : DisplayText

  data class LiteralString(val text: String) : DisplayText

  data class ResourceString(@StringRes val resId: Int) : DisplayText

  companion object {
    fun Raw(text: String): DisplayText = LiteralString(text)

    fun Resource(@StringRes resId: Int): DisplayText = ResourceString(resId)
  }
}
