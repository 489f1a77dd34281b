/*
 * Renders a sign-up field with a title, a read-only button that shows the chosen gender or a
 * prompt, and a dropdown menu listing the given genders. The composable keeps its own expanded
 * flag and selected index, seeded from memberTypeVisual.selectedPosition. Tapping the button hides
 * the soft keyboard and toggles the menu. Picking an item stores its index, closes the menu and
 * passes the Gender to onItemSelected. A BoxWithConstraints measures the column width so the menu
 * can match it, and genderLabel supplies the text for both the button and the menu rows.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import com.jalriza.soltalia.android.registration.signUp.model.ui.MemberTypeVisual
import com.example.phone_verification.model.ui.compose.dropDown.CustomDropdownMenu
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.signUpReadOnlyButton
import soltalia.android.ui.data.profile.Gender
import theme.AppDimens
import theme.AppTextStyles

// ─── Gender DropDown Picker ───────────────────────────────────────────────────

@Composable
fun DropDownPickerGender(
    modifier: Modifier,
    memberTypeVisual: MemberTypeVisual,
    list: List<Gender>,
    onItemSelected: (Gender) -> Unit
) {
    val isExpanded = remember { mutableStateOf(false) }
    // Seeded only on first composition, because remember has no keys, so later changes to
    // memberTypeVisual.selectedPosition do not reset it; -1 means nothing is chosen yet.
    val selectedIndex = remember { mutableIntStateOf(memberTypeVisual.selectedPosition) }
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = modifier) {
        // Starts at 0.dp and takes the measured width once the BoxWithConstraints content runs
        // below.
        var dropDownMenuWidth by remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current
        // Measures the available width so the dropdown menu can match it
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Converts the maximum width from pixels to dp with the current density, e.g. 1080 px
            // at density 3 gives 360.dp.
            dropDownMenuWidth = with(density) { constraints.maxWidth.toDp() }
        }
        AppText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.sign_up_who_are_you),
            color = colorResource(R.color.text_color_on_background),
            style = AppTextStyles.title
        )
        Spacer(Modifier.height(AppDimens.dropDownPadding))
        val dropDownModifier = Modifier.fillMaxWidth(1f)
        // When the index is -1 the button shows the select prompt at 0.6 alpha; otherwise it reads
        // list[selectedIndex], so the index must lie within the list. A null errorMessage becomes
        // an empty string.
        signUpReadOnlyButton(
            modifier = dropDownModifier,
            text = if (selectedIndex.intValue == -1) stringResource(R.string.sign_up_select) else genderLabel(
                list[selectedIndex.intValue]
            ),
            errorText = memberTypeVisual.errorMessage ?: "",
            textAlpha = if (selectedIndex.intValue == -1) 0.6f else 1f,
            textStyle = AppTextStyles.normal.copy(
                textAlign = TextAlign.Center
            ),
        ) {
            keyboardController?.hide()
            // Each tap flips the menu state, so a second tap closes an open menu.
            isExpanded.value = !isExpanded.value
        }
        val modifierDropDownMenu = Modifier
            .width(dropDownMenuWidth)
            .background(
                colorResource(R.color.sign_up_drop_down_bg),
                shape = RectangleShape
            )
        // On a pick, the index is stored and the menu closed before the callback runs; dismissing
        // only closes the menu and keeps the current selection.
        CustomDropdownMenu(
            items = list,
            modifier = modifierDropDownMenu,
            expanded = isExpanded.value,
            onDismissRequest = { isExpanded.value = false },
            onItemSelected = { item, index ->
                selectedIndex.intValue = index
                isExpanded.value = false
                onItemSelected(item)
            },
            content = {
                AppText(
                    modifier = Modifier.fillMaxWidth(),
                    text = genderLabel(it),
                    color = colorResource(R.color.text_color_on_background),
                    style = AppTextStyles.normal.copy(
                        textAlign = TextAlign.Center
                    ),
                )
            }
        )
    }
}

/**
 * Marked composable because stringResource can only be read during composition.
 */
@Composable
fun genderLabel(gender: Gender) = when (gender) {
    // MALE, FEMALE and COUPLE get an "A " prefix before their resource text, TRANS gets a trailing
    // period, and any other value yields an empty label.
    Gender.MALE, Gender.FEMALE, Gender.COUPLE -> "A ${stringResource(gender.memberTypeRes)}"
    Gender.TRANS -> "${stringResource(gender.memberTypeRes)}."
    else -> ""
}
