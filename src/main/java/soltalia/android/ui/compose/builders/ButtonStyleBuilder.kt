/*
 * Collects button settings in a mutable Builder: text resource id, visibility, colors, corner
 * size, padding and click handler.
 */
package soltalia.android.ui.compose.builders

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.Dp
import theme.AppShapes

class ButtonStyleBuilder(
    val text: Int,
    val isVisible: Boolean,
    val onClick: () -> Unit
) {
    data class Builder(
        var text: Int = 0,
        var isVisible: Boolean = false,
        @ColorRes var buttonColor: Int = 0,
        @ColorRes var textColor: Int = 0,
        @ColorRes val strokeColor: Int? = 0,
        var cornerSize: Dp = AppShapes.borderSize,
        val contentPadding: Int = 0,
        var onClick: () -> Unit = {}
    ) {
        // Only the text id, visibility and click handler pass into the built ButtonStyleBuilder;
        // the other fields stay on the Builder.
        fun build() = ButtonStyleBuilder(text, isVisible, onClick)
    }
}
