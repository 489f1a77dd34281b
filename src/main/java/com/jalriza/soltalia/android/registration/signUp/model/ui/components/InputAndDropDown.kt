/*
 * Builds the age and orientation part of a sign-up form as two side-by-side columns, one for the
 * man's fields and one for the woman's. AgeAndOrientationCouple feeds each column its own state
 * and callbacks. Both columns share the isWhoAreYouPicked flag and the whoAreYouErrorClicked
 * callback. Each AgeAndOrientationSingle column stacks a label, a numeric age input and an
 * orientation drop-down. The column filters typed age text before passing it up and turns a picked
 * orientation into its list index.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jalriza.soltalia.android.registration.signUp.model.ui.AgeVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.OrientationVisual

import soltalia.android.ui.compose.AppBasicInput
import soltalia.android.ui.compose.AppText

import theme.AppDimens
import theme.AppTextStyles

import com.openrelationship.main.R

@Composable
fun AgeAndOrientationCouple(
    manAgeVisual: AgeVisual,
    manSexualOrientation: OrientationVisual,
    womanAgeVisual: AgeVisual,
    womanSexualOrientation: OrientationVisual,
    isWhoAreYouPicked: Boolean,
    whoAreYouErrorClicked: () -> Unit,
    manAgeChanged: (String) -> Unit,
    manOrientationChanged: (Int) -> Unit,
    womanAgeChanged: (String) -> Unit,
    womanOrientationChanged: (Int) -> Unit
) {
    // Children are measured in order, so the first column's width fraction decides how much is
    // left for the second.
    Row {
        // fillMaxWidth(0.5f) takes half the row. With a 400dp row this column gets 200dp.
        AgeAndOrientationSingle(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(horizontal = AppDimens.horizontalPadding, vertical = 0.dp),
            ageVisual = manAgeVisual,
            orientationVisual = manSexualOrientation,
            labelInput = stringResource(id = R.string.sign_up_select_mans_age_label),
            labelDropDown = stringResource(R.string.sign_up_mans_orientation_label),
            onItemSelected = manOrientationChanged,
            onInputChanged = manAgeChanged,
            isWhoAreYouPicked = isWhoAreYouPicked,
            whoAreYouErrorClicked = whoAreYouErrorClicked
        )

        // fillMaxWidth(1f) here fills whatever width the first column left, so in the 400dp
        // example it also gets 200dp.
        AgeAndOrientationSingle(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = AppDimens.horizontalPadding, vertical = 0.dp),
            ageVisual = womanAgeVisual,
            orientationVisual = womanSexualOrientation,
            labelInput = stringResource(id = R.string.sign_up_select_womans_age_label),
            labelDropDown = stringResource(
                R.string.sign_up_womans_orientation_label
            ),
            onItemSelected = womanOrientationChanged,
            onInputChanged = womanAgeChanged,
            isWhoAreYouPicked = isWhoAreYouPicked,
            whoAreYouErrorClicked = whoAreYouErrorClicked
        )
    }
}

@Composable
fun AgeAndOrientationSingle(
    modifier: Modifier,
    ageVisual: AgeVisual,
    orientationVisual: OrientationVisual,
    labelInput: String,
    labelDropDown: String,
    onItemSelected: (Int) -> Unit,
    onInputChanged: (String) -> Unit,
    isWhoAreYouPicked: Boolean,
    whoAreYouErrorClicked: () -> Unit
) {
    // Content is left-aligned inside the width given by the caller's modifier.
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {

        AppText(
            modifier = Modifier,
            text = labelInput,
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTextStyles.label
        )

        Spacer(Modifier.height(AppDimens.labelSpacing))

        // The input is enabled only when isWhoAreYouPicked is true. Its clickable modifier is the
        // path for reporting a tap made before that choice exists.
        AppBasicInput(
            modifier = Modifier.clickable {
                // The error callback fires only while no choice is picked, so taps on an enabled
                // field do nothing extra.
                if (!isWhoAreYouPicked) {
                    whoAreYouErrorClicked.invoke()
                }
            },
            text = ageVisual.age,
            errorText = ageVisual.errorMessage ?: "",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            hintId = R.string.sign_up_select_your_age_hint,
            enabled = isWhoAreYouPicked,
            textColor = colorResource(R.color.black),
            textStyle = AppTextStyles.input.copy(textAlign = TextAlign.Center),
            hintTextStyle = AppTextStyles.input.copy(textAlign = TextAlign.Center),
            onValueChange = {
                // Only up to three digits are accepted as an age
                if (it.length <= 3 && it.all { c -> c.isDigit() }) {
                    // An empty string passes both checks, because all on an empty string is true,
                    // so clearing the field is forwarded. Input such as "12a" or "1000" is
                    // dropped. Since text comes from ageVisual.age, dropped input leaves the
                    // previous value shown.
                    onInputChanged.invoke(it)
                }
            }
        )

        Spacer(Modifier.height(AppDimens.fieldSpacing))

        // The drop-down hands back the picked item, and indexOf maps it to its position in
        // orientationVisual.orientations. An item not in that list gives -1. The flag and error
        // callback are passed on by position as the last two arguments.
        DropDownPickerSexualOrientation(
            modifier = Modifier,
            orientationVisual = orientationVisual,
            label = labelDropDown,
            onItemSelected = {
                onItemSelected(orientationVisual.orientations.indexOf(it))
            },
            isWhoAreYouPicked, whoAreYouErrorClicked
        )
    }
}
