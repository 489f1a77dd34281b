package soltalia.android.ui.compose.builders

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.Dp
import theme.AppShapes

class CustomAlertDialogBuilder(
    val onDismiss: () -> Unit
) {
    /**
     * Colour and stroke fields stay on the Builder; build passes only the dismiss callback onward.
     */
    data class Builder(
        private var onDismiss: () -> Unit = {},
        var cornerSize: Dp = AppShapes.borderSize,
        var strokeWidth: Dp = AppShapes.borderSize,
        @ColorRes var strokeColor: Int = 0,
        @ColorRes var bgColor: Int = 0
    ) {
        fun setOnDismiss(onDismiss: () -> Unit) {
            this.onDismiss = onDismiss
        }

        // Without setOnDismiss the built dialog gets an empty callback that does nothing.
        fun build() = CustomAlertDialogBuilder(onDismiss)
    }
}
