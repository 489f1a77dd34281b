package soltalia.android.ui.compose

import androidx.compose.runtime.Composable

data class ChipState(
    val title: String = "",
    val value: String = "",
    val isSelected: Boolean = false,
    val selectedIconId: Int? = null,
    val deselectedIconId: Int? = null
) {
    // Emits the icon matching the selection state, but only when both icons are set.
    @Composable
    fun renderTrailingIcon(notNull: @Composable (Int) -> Unit) {
        if (selectedIconId != null && deselectedIconId != null) {
            // Smart casts make both ids non-null here, so the callback never receives null.
            notNull(if (isSelected) selectedIconId else deselectedIconId)
        }
    }
}
