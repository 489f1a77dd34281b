/*
 * Renders a labelled picker for one profile attribute: a title, a read-only button showing the
 * current choice, and a dropdown menu whose items are the given options with a default SELECT
 * entry placed first. The picker keeps no selection of its own; the button text is worked out from
 * selectedOption on each composition. Tapping the button hides the software keyboard and toggles
 * the menu, and choosing an item closes the menu and reports that item with the attribute type. A
 * second function forwards to the first with its parameters in a different order.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalriza.soltalia.android.settings.editProfile.model.ui.ProfileAttributeType
import com.example.phone_verification.model.ui.compose.dropDown.CustomDropdownMenu
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.signUpReadOnlyButton
import soltalia.android.ui.data.profile.attributes.DefaultAttributeEnum
import soltalia.android.ui.data.profile.attributes.ProfileAttribute
import theme.SignUpButtonHeight
import theme.SignUpFlowTextStyle
import theme.SignUpReadOnlyButtonTextStyle
import theme.SignUpSpacerHeight

/**
 * Composable function for a dropdown picker for [ProfileAttribute].
 *
 * @param selectedOption must be one of the options enumerated in [options] with the exception of
 * the first option which is allowed to be null
 */
@ExperimentalMaterialApi
@Composable
fun DropDownPickerProfileAttribute(
    modifier: Modifier,
    options: List<ProfileAttribute>,
    profileAttributeType: ProfileAttributeType,
    selectedOption: ProfileAttribute?,
    onItemSelected: (ProfileAttribute, ProfileAttributeType) -> Unit
) {
    // Because remember has no keys, this list is built only on first composition. SELECT sits at
    // index 0, so options [A, B] give the menu [SELECT, A, B] and every option index shifts up by
    // one.
    val optionsWithDefaultSelection = remember {
        mutableStateOf(listOf<ProfileAttribute>(DefaultAttributeEnum.SELECT).plus(options))
    }
    // Menu open state, local to this picker; it starts closed.
    val isExpanded = remember { mutableStateOf(false) }
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The width the dropdown menu is given. It stays 0.dp until the box below has been
        // measured.
        var dropDownMenuWidth by remember {
            mutableStateOf(0.dp)
        }
        val localDensity = LocalDensity.current
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(1f),
            contentAlignment = Alignment.Center
        ) {
            // With fillMaxWidth under bounded constraints, minWidth equals the full available
            // width, so the menu matches the column. For example, 1080 px at density 2.75 becomes
            // about 392.7.dp. The box has no content and is used only to read this width.
            dropDownMenuWidth = with(localDensity) {
                constraints.minWidth.toDp()
            }
        }

        AppText(
            modifier = Modifier.fillMaxWidth(1f),
            text = stringResource(profileAttributeType.title),
            color = colorResource(R.color.text_color_on_background),
            style = SignUpFlowTextStyle
        )

        Spacer(modifier = Modifier.height(SignUpSpacerHeight))


        // indexOf compares with equals, so a null or unlisted selectedOption gives -1.
        val optionIndex =
            optionsWithDefaultSelection.value.indexOf(selectedOption)

        // A selectedOption of -1 and a selectedOption of SELECT (index 0) both show the SELECT
        // title. With [SELECT, A, B] and selectedOption B, the index is 2 and B's title is shown.
        val currentOptionTitle = if (optionIndex == -1) {
            stringResource(DefaultAttributeEnum.SELECT.stringRes)
        } else {
            stringResource(optionsWithDefaultSelection.value[optionIndex].stringRes)
        }

        signUpReadOnlyButton(
            modifier = Modifier.fillMaxWidth(1f).height(SignUpButtonHeight),
            text = currentOptionTitle,
            textStyle = SignUpReadOnlyButtonTextStyle.copy(
                textAlign = TextAlign.Start
            ),
        ) {
            // keyboardController can be null, and then only the toggle below happens.
            keyboardController?.hide()
            isExpanded.value = !isExpanded.value
        }

        // The items include SELECT, so picking it is reported through onItemSelected like any
        // other option. The index passed as the second lambda argument is ignored.
        CustomDropdownMenu(
            modifier = Modifier
                .width(dropDownMenuWidth)
                .background(
                    color = colorResource(id = R.color.sign_up_drop_down_bg),
                    shape = RectangleShape
                ),
            items = optionsWithDefaultSelection.value,
            expanded = isExpanded.value,
            onDismissRequest = {
                isExpanded.value = false
            },
            onItemSelected = { item, _ ->
                isExpanded.value = false
                onItemSelected(item, profileAttributeType)
            }
        ) { item ->
            Text(text = stringResource(item.stringRes))
        }
    }
}

/** [DropDownPickerProfileAttribute] under the names the profile information section calls it with. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropDownPicker(
    modifier: Modifier,
    attributeList: List<ProfileAttribute>,
    currentAttribute: ProfileAttribute?,
    attributeType: ProfileAttributeType,
    onAttributeSelected: (ProfileAttribute, ProfileAttributeType) -> Unit,
) = DropDownPickerProfileAttribute(modifier, attributeList, attributeType, currentAttribute, onAttributeSelected)
