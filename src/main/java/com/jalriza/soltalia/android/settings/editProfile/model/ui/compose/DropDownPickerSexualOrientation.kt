/*
 * A composable that shows a label and a read-only button holding the current sexual orientation
 * choice, and that button opens a drop-down list built from the orientations in
 * SexualPreferenceVisual. Only the open or closed state is kept here. The caller owns the
 * selection: it passes in the selected index and receives the chosen SexualOrientation through
 * onItemSelected, so the button text changes only when the caller updates that index.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalriza.soltalia.android.settings.editProfile.model.ui.SexualPreferenceVisual
import com.example.phone_verification.model.ui.compose.dropDown.CustomDropdownMenu
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.signUpReadOnlyButton
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import theme.AppDimens
import theme.AppTypography

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DropDownPickerSexualOrientation(
    modifier: Modifier,
    sexualPreferenceVisual: SexualPreferenceVisual,
    label: String,
    sexPreferenceSelectedPosition: Int,
    onItemSelected: (SexualOrientation) -> Unit
) {

    // Remembered so the open or closed state survives recomposition. The button toggles it, and
    // both dismissing and selecting reset it to false.
    var isExpanded by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(modifier = modifier) {
        // Starts at 0.dp and is set once BoxWithConstraints composes its content. The menu below
        // reads it to match the column's full width.
        var dropDownMenuWidth by remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current

        // Measures the available width so the drop-down menu can match it
        BoxWithConstraints(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // constraints.maxWidth is in pixels, so density converts it. For example, 1080 px at
            // density 3 gives 360.dp.
            dropDownMenuWidth = with(density) { constraints.maxWidth.toDp() }
        }

        // A position of -1 means nothing is chosen yet and shows the sign_up_select prompt. Any
        // other value must be a valid index into orientations, or the lookup throws.
        val itemRes =
            if (sexPreferenceSelectedPosition == -1) R.string.sign_up_select else sexualPreferenceVisual.orientations[sexPreferenceSelectedPosition].stringRes
        // The prompt is drawn at 60% opacity so it reads as a placeholder, while a real choice is
        // drawn fully opaque.
        val alpha = if (sexPreferenceSelectedPosition == -1) .6F else 1F

        AppText(
            modifier = Modifier.fillMaxWidth(),
            text = label,
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.labelStyle.copy()
        )
        Spacer(modifier = Modifier.height(AppDimens.fieldSpacing))
        // The soft keyboard is hidden before toggling, so a keyboard left open by another field
        // does not stay over the list.
        signUpReadOnlyButton(
            modifier = Modifier.fillMaxWidth().height(AppDimens.buttonHeight),
            text = stringResource(itemRes),
            textStyle = AppTypography.buttonTextStyle.copy(textAlign = TextAlign.Start),
            textAlpha = alpha,
            onClick = {
                keyboardController?.hide()
                isExpanded = !isExpanded
            }
        )

        // The index the menu reports is ignored. The menu closes first, then only the chosen item
        // is forwarded to the caller.
        CustomDropdownMenu(items = sexualPreferenceVisual.orientations,
            modifier = Modifier
                .width(dropDownMenuWidth)
                .background(colorResource(R.color.sign_up_drop_down_bg), RectangleShape),
            expanded = isExpanded,
            onDismissRequest = {
                isExpanded = false
            },
            onItemSelected = { item, _ ->
                isExpanded = false
                onItemSelected(item)
            },
            content = { item ->
                AppText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(item.stringRes)
                )
            }
        )
    }
}
