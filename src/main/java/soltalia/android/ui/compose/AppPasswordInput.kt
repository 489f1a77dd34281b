package soltalia.android.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import com.openrelationship.main.R
import theme.appFontFamily

/** Error line shown under an input, in the sign-up error colour. */
@Composable
fun AppErrorText(modifier: Modifier, text: String, textStyle: TextStyle) {
    AppText(modifier, text, colorResource(R.color.sign_up_error), textStyle)
}

/** Single-line input hint, drawn at [alpha] (half opacity by default) through the modifier. */
@Composable
fun AppInputHint(
    modifier: Modifier,
    hint: String,
    textStyle: TextStyle,
    hintTextColor: Color = colorResource(R.color.text_color_primary),
    alpha: Float = 0.5f,
) {
    AppText(modifier.alpha(alpha), hint, hintTextColor, textStyle, maxLines = 1)
}

/** Password input: an [AppBasicInput] with a password keyboard, so it gets the visibility toggle. */
@Composable
fun AppPasswordInput(
    modifier: Modifier,
    error: String,
    value: String,
    textStyle: TextStyle = TextStyle(fontFamily = appFontFamily),
    hintStyle: TextStyle = TextStyle(fontFamily = appFontFamily),
    @StringRes hint: Int,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    cursorColor: Color = colorResource(R.color.black4),
    onValueChange: (String) -> Unit,
) {
    AppBasicInput(
        modifier = modifier,
        text = value,
        errorText = error,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        hintId = hint,
        textStyle = textStyle,
        hintTextStyle = hintStyle,
        cursorColor = cursorColor,
        onValueChange = { onValueChange(it) },
    )
}
