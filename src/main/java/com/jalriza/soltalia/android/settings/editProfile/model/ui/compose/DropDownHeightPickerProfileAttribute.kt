/*
 * Shows a titled height field that opens a dropdown of heights, in centimetres or from the
 * imperial list depending on the unit flag. The composable keeps its option list and shown text in
 * remembered state. Both are built by buildDropDownOptions and getSelectedOptionForCurrentSystem,
 * and effects rebuild them when the unit flag or partner flag changes; a change of the incoming
 * height alone does not refresh the text. A picked row is shown at once and passed up through the
 * callback, and DropDownHeightPicker wraps the composable in a key so its state is dropped when a
 * height appears or disappears.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalriza.soltalia.android.settings.editProfile.model.ui.ProfileAttributeType
import com.example.phone_verification.model.ui.compose.dropDown.CustomDropdownMenu
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.signUpReadOnlyButton
import theme.AppDimens
import theme.Typography
import units.HeightUnits

/**
 * The remembered values below are computed once per instance. Only the two effects and a row pick
 * change them, so the caller's selectedOption is read again only when isMetricsSystem or
 * isPartnerSelected changes.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DropDownHeightPickerProfileAttribute(
    modifier: Modifier,
    isMetricsSystem: Boolean,
    isPartnerSelected: Boolean,
    profileAttributeType: ProfileAttributeType,
    selectedOption: String?,
    onItemSelected: (String) -> Unit,
) {
    val options = if (isMetricsSystem) HeightUnits.metricOptions else HeightUnits.imperialOptions
    val selectText = stringResource(R.string.select)

    // Store the dropdown options in a state value that updates when the unit system changes
    var dropDownOptions by remember { mutableStateOf(buildDropDownOptions(selectText, options, isMetricsSystem)) }

    // Use a mutableStateOf to ensure UI updates when the unit system changes
    var currentSelectedOption by remember {
        mutableStateOf(getSelectedOptionForCurrentSystem(selectedOption, selectText, isMetricsSystem))
    }

    // Update the dropdown options and selected option when the metric system changes
    LaunchedEffect(isMetricsSystem) {
        // The effect restarts on each unit change and uses that composition's options and
        // selectedOption. It also runs once after the first composition, which repeats the initial
        // values.
        dropDownOptions = buildDropDownOptions(selectText, options, isMetricsSystem)
        currentSelectedOption = getSelectedOptionForCurrentSystem(selectedOption, selectText, isMetricsSystem)
    }

    LaunchedEffect(isPartnerSelected) {
        // Re-derives the shown text from the current selectedOption when the partner flag flips;
        // the option list is left as it is.
        currentSelectedOption = getSelectedOptionForCurrentSystem(selectedOption, selectText, isMetricsSystem)
    }

    var isExpanded by remember { mutableStateOf(false) }
    val keyboard = LocalSoftwareKeyboardController.current

    Column(modifier = modifier, verticalArrangement = Arrangement.Center) {
        var dropDownMenuWidth by remember {
            mutableStateOf(0.dp)
        }

        val density = LocalDensity.current

        // Measures the available width so the dropdown menu matches it
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // This is written from inside the measuring box's content, so the width is 0.dp until
            // the first measure pass. After that it is the box's maxWidth in pixels converted to
            // dp for this density, e.g. 1080 px at density 3 gives 360.dp.
            dropDownMenuWidth = with(density) { constraints.maxWidth.toDp() }
        }

        AppText(
            text = stringResource(profileAttributeType.title),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.text_color_on_background),
            style = Typography.titleStyle
        )

        Spacer(modifier = Modifier.height(AppDimens.itemSpacing))

        // Tapping hides the soft keyboard, if one is present, before toggling the menu, so a
        // second tap closes it.
        signUpReadOnlyButton(
            modifier = Modifier
                .fillMaxWidth().height(AppDimens.buttonHeight),
            text = currentSelectedOption,
            textStyle = Typography.buttonTextStyle.copy(textAlign = TextAlign.Start),
            onClick = {
                keyboard?.hide()
                isExpanded = !isExpanded
            }
        )

        // The chosen row's text, including any cm suffix or the select label, becomes the shown
        // text and is sent up unchanged; the index is unused.
        CustomDropdownMenu(
            items = dropDownOptions,
            modifier = Modifier
                .width(dropDownMenuWidth)
                .background(
                    color = colorResource(id = R.color.sign_up_drop_down_bg)
                ),
            expanded = isExpanded,
            onDismissRequest = {
                isExpanded = false
            },
            onItemSelected = { item, index ->
                currentSelectedOption = item
                isExpanded = false
                onItemSelected(item)
            },
            content = { item ->
                AppText(
                    modifier = Modifier.fillMaxWidth(),
                    text = item,
                    color = colorResource(id = R.color.text_color_on_background),
                    style = Typography.titleStyle
                )
            }
        )
    }
}

// Builds the complete dropdown options list with the Select text at top
fun buildDropDownOptions(selectText: String, options: List<String>, isMetric: Boolean): List<String> {
    // The select label always comes first, so index 0 of the list is never a height.
    val result = mutableListOf(selectText)

    val shownOptions = if (isMetric) {
        // Metric rows gain a cm suffix, e.g. 170 becomes 170cm; imperial strings are shown as
        // given.
        options.map { "$it" + "cm" }
    } else {
        options
    }
    result.addAll(shownOptions)

    // distinct keeps the first copy of any repeated string, so the label stays on top, e.g.
    // [Select, 170cm, 170cm] becomes [Select, 170cm].
    return result.distinct()
}

// Converts the stored height to the text shown for the current unit system
fun getSelectedOptionForCurrentSystem(height: String?, selectText: String, isMetric: Boolean): String {
    return when {
        // A null or empty height shows the select label in either unit system.
        height.isNullOrEmpty() -> selectText
        // The metric conversion passes true and always gets the cm suffix appended. The imperial
        // branch passes false and shows an empty string when its conversion yields null.
        isMetric -> "${HeightUnits.toMetric(height, returnSameIfMalformatted = true)}cm"
        else -> HeightUnits.toImperial(height, returnSameIfMalformatted = false) ?: ""
    }
}

/**
 * [DropDownHeightPickerProfileAttribute] under the names the profile information section calls it with, started
 * afresh when a height comes or goes (the label is remembered once, and the stored height loads after the first
 * composition).
 */
@Composable
fun DropDownHeightPicker(
    modifier: Modifier,
    isMetrics: Boolean,
    isPartnerSelected: Boolean,
    attributeType: ProfileAttributeType,
    attributeValue: String?,
    onAttributeSelected: (String) -> Unit,
) = key(attributeValue.isNullOrEmpty()) {
    // The key only tracks emptiness, so swapping one stored height for another non-empty one keeps
    // the existing instance and its remembered text.
    DropDownHeightPickerProfileAttribute(modifier, isMetrics, isPartnerSelected, attributeType, attributeValue, onAttributeSelected)
}
