/*
 * Draws a labelled, wrapping group of checkboxes for the looking-for options of the sign-up form,
 * with an error line below them. The options come from lookingForVisual, and only the first three
 * are listed while the trans options are hidden. Each toggle first hides the soft keyboard. It
 * then passes the option and its new state to onCheckedChanged when isWhoAreYouPicked is true, and
 * otherwise calls whoAreYouErrorClicked instead. A non-empty error message turns every checkbox
 * the error colour and is shown as text under the group.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalriza.soltalia.android.registration.signUp.model.ui.LookingForVisual
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppCheckBox
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppErrorText as ErrorMessage
import soltalia.android.ui.data.profile.LookingFor
import theme.AppDimens
import theme.Typography

@OptIn(ExperimentalLayoutApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SignUpWantToMeet(
    lookingForVisual: LookingForVisual,
    label: String,
    isTransVisible: Boolean,
    isWhoAreYouPicked: Boolean,
    onCheckedChanged: (LookingFor, Boolean) -> Unit,
    whoAreYouErrorClicked: () -> Unit
) {
    // The controller may be null, in which case the safe call below skips hiding the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Only the first three options are shown unless the trans options are visible
    val uiList = if (isTransVisible) lookingForVisual.lookingForAndChecked else lookingForVisual.lookingForAndChecked.subList(0, 3)

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.horizontalPadding)
    ) {
        AppText(
            modifier = Modifier,
            text = label,
            color = colorResource(id = R.color.text_color_on_background),
            style = Typography.h3
        )

        Spacer(Modifier.height(AppDimens.labelSpacing))
        // FlowRow wraps the checkboxes onto further lines when they do not fit the width.
        FlowRow(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            uiList.forEach { item ->
                val paddingText = Modifier
                    .wrapContentWidth()
                    .padding(start = AppDimens.checkBoxTextPadding)
                // The tick comes only from item.checked, so a tap changes nothing on screen until
                // the caller updates lookingForVisual. The remembered handler is rebuilt only when
                // one of its five keys changes, such as a new onCheckedChanged lambda or item.
                AppCheckBox(
                    modifier = Modifier,
                    textModifier = paddingText,
                    text = stringResource(id = item.lookingFor.stringRes),
                    checked = item.checked,
                    textStyle = Typography.body1,
                    textColor = colorResource(id = R.color.text_color_on_background),
                    verticalAlignment = Alignment.CenterVertically,
                    color = if (lookingForVisual.errorMessage?.isNotEmpty() == true) colorResource(id = R.color.sign_up_error) else colorResource(id = R.color.primary),
                    onCheckedChange = remember(keyboardController, isWhoAreYouPicked, onCheckedChanged, item, whoAreYouErrorClicked) {
                        { checked: Boolean ->
                            keyboardController?.hide()
                            // When this is false, the new checked value is dropped and the box
                            // keeps its old state.
                            if (isWhoAreYouPicked) {
                                onCheckedChanged(item.lookingFor, checked)
                            } else {
                                whoAreYouErrorClicked()
                            }
                        }
                    }
                )
                // Added after every item, including the last, to space checkboxes along a row.
                Spacer(Modifier.width(AppDimens.checkBoxSpacing))
            }
        }
        // Drawn whether or not there is an error, so this gap is always reserved.
        Spacer(Modifier.height(AppDimens.errorSpacing))
        lookingForVisual.errorMessage?.let {
            // A null or empty message shows nothing, the same test that picks the checkbox colour.
            if (it.isNotEmpty()) {
                ErrorMessage(
                    modifier = Modifier.fillMaxWidth(),
                    text = it,
                    textStyle = Typography.h4
.copy(textAlign = TextAlign.Start),
                )
            }
        }
    }
}
