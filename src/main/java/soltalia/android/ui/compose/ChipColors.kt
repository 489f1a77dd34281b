package soltalia.android.ui.compose

import androidx.compose.ui.graphics.Color

/**
 * Container, content and icon colours of a filter chip, each for the selected and the unselected
 * state.
 */
data class ChipColors(
    val selectedContainerColor: Color,
    val containerColor: Color,
    val contentColor: Color,
    val selectedContentColor: Color,
    val selectedIconTint: Color,
    val iconTint: Color,
)
