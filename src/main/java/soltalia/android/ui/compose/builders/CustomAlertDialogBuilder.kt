/*
 * Gathers alert dialog settings in a Builder whose setters each return that same Builder, so they
 * can be chained in one expression before build(). Only the dismiss callback reaches the built
 * CustomAlertDialogBuilder.
 */
package soltalia.android.ui.compose.builders

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.Dp
import theme.AppShapes

class CustomAlertDialogBuilder(
    val onDismiss: () -> Unit
) {
    data class Builder(
        private var onDismiss: () -> Unit = {},
        var cornerSize: Dp = AppShapes.borderSize,
        var strokeWidth: Dp = AppShapes.borderSize,
        @ColorRes var strokeColor: Int = 0,
        @ColorRes var bgColor: Int = 0
    ) {
        // onDismiss is private, so after construction this setter is the only way to replace it.
        fun setOnDismiss(onDismiss: () -> Unit) = apply {
            this.onDismiss = onDismiss
        }

        // Chainable setters for the same fields, for callers that build in one expression.
        @JvmName("withCornerSize") fun setCornerSize(cornerSize: Dp) = apply { this.cornerSize = cornerSize }
        @JvmName("withStrokeWidth") fun setStrokeWidth(strokeWidth: Dp) = apply { this.strokeWidth = strokeWidth }
        // The JVM name differs so this method does not clash with the Int setter Kotlin generates
        // for the strokeColor property.
        @JvmName("withStrokeColor") fun setStrokeColor(@ColorRes strokeColor: Int) = apply { this.strokeColor = strokeColor }
        @JvmName("withBgColor") fun setBgColor(@ColorRes bgColor: Int) = apply { this.bgColor = bgColor }

        fun build() = CustomAlertDialogBuilder(onDismiss)
    }
}
