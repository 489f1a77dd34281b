/*
 * Builds two labelled form fields that share one layout: a start-aligned label, a fixed spacer,
 * then a full-width field, stacked in a Column that takes the caller's modifier. LabelAndInput
 * places an editable input under the label. LabelAndLocation places a read-only button there that
 * reports clicks to the caller. Neither function keeps its own text state, so the caller owns the
 * value and the error text and must pass them back in on each recomposition.
 */
package soltalia.android.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import com.openrelationship.main.R
import theme.AppDimens
import theme.AppTextStyles

@Composable
fun LabelAndInput(
    modifier: Modifier,
    @StringRes labelRes: Int,
    @StringRes placeholderRes: Int,
    value: String,
    errorMessage: String,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
) {
    // One centred style serves both the typed text and the hint, so the placeholder and the
    // entered value line up the same way.
    val inputStyle = AppTextStyles.input.copy(textAlign = TextAlign.Center)
    Column(modifier) {
        AppText(
            Modifier.fillMaxWidth(),
            stringResource(labelRes),
            colorResource(R.color.text_color_on_background),
            AppTextStyles.label.copy(textAlign = TextAlign.Start)
        )
        Spacer(Modifier.height(AppDimens.labelSpacing))
        // The value and the error pass straight through. Edits go only to onValueChange, so the
        // shown text changes only when the caller feeds the new value back. By default,
        // keyboardOptions sets the IME action to Next.
        AppBasicInput(
            Modifier.fillMaxWidth(),
            value,
            errorMessage,
            keyboardOptions,
            hintId = placeholderRes,
            textStyle = inputStyle,
            hintTextStyle = inputStyle,
            onValueChange = onValueChange
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LabelAndLocation(
        modifier: Modifier,
        isTextCentered: Boolean = true,
        @StringRes labelId: Int,
        @StringRes hintId: Int,
        inputText: String,
        inputErrorText: String,
        onLocationClicked: () -> Unit
) {
    // This can be null when no software keyboard controller is available, which is why the click
    // handler uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(modifier) {
        AppText(
                Modifier.fillMaxWidth(),
                stringResource(labelId),
                colorResource(R.color.text_color_on_background),
                AppTextStyles.label.copy(textAlign = TextAlign.Start)
        )
        Spacer(Modifier.height(AppDimens.labelSpacing))
        // A blank inputText shows the hint at 0.6 alpha instead, so "" or "  " gives the dimmed
        // hint and "Lyon" shows at full opacity. isTextCentered picks both the dimension and the
        // alignment.
        signUpReadOnlyButton(
                Modifier.fillMaxWidth(),
                if (inputText.isBlank()) stringResource(hintId) else inputText,
                inputErrorText,
                if (isTextCentered) AppDimens.centeredInputDimen else AppDimens.inputDimen,
                textAlpha = if (inputText.isBlank()) 0.6f else 1f,
                textStyle = AppTextStyles.input.copy(
                        textAlign = if (isTextCentered) TextAlign.Center else TextAlign.Start
                ),
                onClick = remember(keyboardController, onLocationClicked) {
                    {
                        // Hides the keyboard before calling the callback. remember is keyed on
                        // both values, so the handler is rebuilt only when either one changes.
                        keyboardController?.hide()
                        onLocationClicked()
                    }
                }
        )
    }
}
