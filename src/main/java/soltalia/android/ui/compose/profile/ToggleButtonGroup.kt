/*
 * Draws a horizontal row of outlined buttons, one per entry of buttonTexts, with at most one of
 * them shown as selected. The selected index lives in saveable int state seeded from
 * defaultSelectedIndex. A click writes its index into that state, then reports it through
 * onButtonClick. The first and last buttons round only their outer corners, and when
 * isBorderMiddleEqual is set, later buttons are drawn shifted left so neighbouring borders
 * overlap.
 */
package soltalia.android.ui.compose.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import theme.AppBorders
import theme.AppCorners
import theme.AppDimens
import theme.AppTextStyle

@Composable
fun ToggleButtonGroup(
    modifier: Modifier = Modifier,
    defaultSelectedIndex: Int = 0,
    selectedColorId: Int = R.color.primary,
    unselectedColorId: Int = R.color.toggleButtonGray,
    selectedTextColorId: Int = R.color.white,
    unselectedTextColorId: Int = R.color.text_color_on_background,
    borderColorId: Int = R.color.toggleButtonGray,
    borderSize: Dp = AppBorders.defaultWidth,
    cornerRadius: Dp = AppCorners.defaultRadius,
    buttonsTextStyle: TextStyle = AppTextStyle.buttonText,
    buttonTexts: Array<String> = Array(2) { "Button $it" },
    applyUppercase: Boolean = true,
    compareDefaultIndexWithSelected: Boolean = false,
    isBorderMiddleEqual: Boolean = false,
    buttonContentPadding: PaddingValues = PaddingValues(horizontal = AppDimens.buttonHorizontalPadding),
    onButtonClick: (Int) -> Unit = {},
) {
    // rememberSaveable keeps the selection across recompositions and recreation, so
    // defaultSelectedIndex is read only on first composition unless the flag below forces it back.
    val selectedIndex = rememberSaveable { mutableIntStateOf(defaultSelectedIndex) }
    val numberOfButtons = buttonTexts.size

    // Keep the selection in sync with the default index when requested
    if (compareDefaultIndexWithSelected) {
        // With the flag on, every recomposition resets the selection to defaultSelectedIndex, so a
        // clicked choice persists only if the caller feeds it back as the new default.
        if (selectedIndex.value != defaultSelectedIndex) {
            selectedIndex.value = defaultSelectedIndex
        }
    }

    // Each button takes weight(1f), so the row width is split evenly among all buttons.
    Row(modifier = modifier.defaultMinSize(minHeight = 56.dp)) {
        repeat(numberOfButtons) { index ->
            val buttonShape = when (index) {
                0 -> RoundedCornerShape(topStart = cornerRadius, bottomStart = cornerRadius)
                // Branches match in order, so a lone button hits the index-0 case and rounds only
                // its start corners.
                numberOfButtons - 1 -> RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius)
                else -> RoundedCornerShape(AppDimens.innerCornerRadius)
            }

            // An out-of-range defaultSelectedIndex leaves no button selected until one is clicked.
            val isSelected = selectedIndex.value == index
            val buttonBackgroundColor = colorResource(if (isSelected) selectedColorId else unselectedColorId)
            val textColor = colorResource(if (isSelected) selectedTextColorId else unselectedTextColorId)
            val isTopLeftButton = index == 0
            OutlinedButton(
                onClick = {
                    selectedIndex.value = index
                    onButtonClick.invoke(index)
                },
                modifier = androidx.compose.ui.Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .then(
                        // Shift the following buttons left so adjacent borders overlap
                        if (isBorderMiddleEqual && !isTopLeftButton) {
                            // The shift grows faster than linearly with index, as borderSize/2 *
                            // (index+1) * index; with a 2dp border, index 1 moves 2dp and index 2
                            // moves 6dp. Offset moves only the drawing, not the space the button
                            // takes in the row.
                            androidx.compose.ui.Modifier
                                .offset(x = -(borderSize / 2 * (index + 1) * index))
                        } else androidx.compose.ui.Modifier
                    ),
                shape = buttonShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = buttonBackgroundColor,
                ),
                border = BorderStroke(
                    borderSize,
                    colorResource(borderColorId)
                ),
                contentPadding = buttonContentPadding
            ) {
                // Shows the button's label from buttonTexts in the selection-dependent text
                // colour.
                AppText(
                    modifier = Modifier,
                    text = buttonTexts[index],
                    color = textColor,
                    style = buttonsTextStyle,
                    applyUppercase = applyUppercase,
                )
            }
        }
    }
}
