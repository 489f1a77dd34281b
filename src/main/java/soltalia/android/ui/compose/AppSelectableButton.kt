package soltalia.android.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A button that toggles what it opens: it shows the selected colours while expanded
 * ([isCollapsed] false) and the plain ones while collapsed.
 */
@Composable
fun AppSelectableButton(
    modifier: Modifier = Modifier,
    text: String,
    containerColor: Color,
    textColor: Color,
    selectedContainerColor: Color,
    selectedTextColor: Color,
    isCollapsed: Boolean,
    onClick: () -> Unit,
) {
    AppButton(
        modifier = modifier,
        text = text,
        containerColor = if (isCollapsed) containerColor else selectedContainerColor,
        textColor = if (isCollapsed) textColor else selectedTextColor,
        onClick = onClick,
    )
}
