/*
 * Renders a labelled sexual-orientation picker: a read-only button shows the current choice, and a
 * dropdown lists orientationVisual.orientations. The chosen index lives in local remembered state
 * and starts from orientationVisual.selectedPosition, where -1 means nothing is chosen. The button
 * opens the menu only when isWhoAreYouPicked is true; otherwise it calls whoAreYouErrorClicked.
 * Picking an item stores its index, closes the menu and passes the item to onItemSelected.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalriza.soltalia.android.registration.signUp.model.ui.OrientationVisual
import com.example.phone_verification.model.ui.compose.dropDown.CustomDropdownMenu
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.signUpReadOnlyButton
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import theme.AppFonts
import theme.Dimens

@Composable
internal fun DropDownPickerSexualOrientation(
    modifier: Modifier,
    orientationVisual: OrientationVisual,
    label: String,
    onItemSelected: (orientation: SexualOrientation) -> Unit,
    isWhoAreYouPicked: Boolean,
    whoAreYouErrorClicked: () -> Unit,
) {
    var isExpanded by remember { mutableStateOf(false) }
    // remember has no key, so selectedPosition is read only on first composition; a later change
    // in orientationVisual does not reset the shown selection.
    var selectedIndex by remember { mutableIntStateOf(orientationVisual.selectedPosition) }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    Column(modifier = modifier) {
        // Starts at 0.dp, so the menu has zero width until the BoxWithConstraints below has been
        // composed once.
        var dropDownMenuWidth by remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current

        // Measure the available width so the dropdown menu can match it.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth(1.0f), contentAlignment = Alignment.TopCenter) {
            // Converts the column's maximum pixel width to dp, e.g. 1080 px at density 3.0 gives
            // 360.dp; writing this state makes the column recompose with the new menu width.
            dropDownMenuWidth = with(density) { constraints.maxWidth.toDp() }
        }

        AppText(
            text = label,
            modifier = Modifier.fillMaxWidth(1.0f),
            color = colorResource(id = R.color.text_color_on_background),
            fontFamily = AppFonts.labelFontFamily,
        )

        Spacer(modifier = Modifier.height(Dimens.labelSpacing))

        Modifier.fillMaxWidth(1.0f).also { modifier ->
            val dropDownPickerTextAlpha = if (selectedIndex == -1) {
                0.6f
            } else {
                1.0f
            }
            // Any index other than -1 is used directly into orientations, so it must be a valid
            // position in that list; a null errorMessage is passed as an empty string.
            signUpReadOnlyButton(
                modifier = modifier,
                text = stringResource(id = if (selectedIndex == -1) R.string.sign_up_select else orientationVisual.orientations[selectedIndex].stringRes),
                errorText = orientationVisual.errorMessage ?: "",
                textAlpha = dropDownPickerTextAlpha,
                textStyle = TextStyle(fontFamily = AppFonts.pickerFontFamily),
            ) {
                // Hides any open soft keyboard before the tap is handled, whether or not the menu
                // opens.
                softwareKeyboardController?.hide()
                // Each tap toggles the menu, so tapping the button again while the menu is open
                // closes it.
                if (isWhoAreYouPicked) {
                    isExpanded = !isExpanded
                } else {
                    whoAreYouErrorClicked.invoke()
                }
            }
        }

        // Gives the menu the measured column width. Choosing an item updates selectedIndex first,
        // so the button label changes on the next recomposition, and only then forwards the item
        // to the caller.
        Modifier
            .width(dropDownMenuWidth)
            .background(color = colorResource(id = R.color.sign_up_drop_down_bg), shape = RectangleShape)
            .also { modifier ->
                CustomDropdownMenu(items = orientationVisual.orientations,
                    modifier = modifier,
                    expanded = isExpanded,
                    onDismissRequest = {
                        isExpanded = false
                    },
                    onItemSelected = { selectedItem, index ->
                        selectedIndex = index
                        isExpanded = false
                        onItemSelected(selectedItem)
                    }) { item ->
                    AppText(
                        text = stringResource(id = item.stringRes),
                        modifier = Modifier.fillMaxWidth(1.0f),
                        color = colorResource(id = R.color.text_color_on_background),
                        fontFamily = AppFonts.labelFontFamily,
                    )
                }
            }
    }
}
