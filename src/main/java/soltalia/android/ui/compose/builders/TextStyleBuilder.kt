/*
 * Holds a text element's settings in a Builder and copies all five of them into a TextStyleBuilder
 * on build().
 */
package soltalia.android.ui.compose.builders

import androidx.compose.ui.text.TextStyle

class TextStyleBuilder(
    val text: Int,
    val textString: String,
    val isVisible: Boolean,
    val textStyle: TextStyle,
    val onClick: () -> Unit
) {
    /**
     * text holds a string resource id and textString a literal string; both are passed on, and the
     * Builder does not choose between them.
     */
    data class Builder(
        var text: Int = 0,
        private var textString: String = "",
        var isVisible: Boolean = false,
        var textStyle: TextStyle = TextStyle(),
        val onClick: () -> Unit = {}
    ) {
        // textString is private, so this chainable setter is the only outside way to change it.
        fun setTextString(text: String) = apply {
            textString = text
        }

        // Chainable setters for the public fields.
        fun setIsVisible(isVisible: Boolean) = apply { this.isVisible = isVisible }
        fun setStyle(textStyle: TextStyle) = apply { this.textStyle = textStyle }

        fun build() = TextStyleBuilder(text, textString, isVisible, textStyle, onClick)
    }
}
