/*
 * Draws one rounded text input with an optional error border and message below it, plus a
 * show/hide toggle for password keyboards. The text is held by the caller, who must feed each
 * onValueChange result back in as text, or typing will not show. The only local state is whether a
 * password is shown. getTrailingIcon reads that flag, and its click lambda flips it. An empty
 * errorText means no error: the border is transparent, isError is false and no message is drawn.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.openrelationship.main.R
import theme.AppDimens
import theme.AppFonts

/**
 * hintId is resolved with stringResource inside the placeholder, so it must be a valid string
 * resource id. textStyle.textAlign also decides whether a password field gets the balancing
 * leading slot.
 */
@Composable
fun AppBasicInput(
    modifier: Modifier,
    text: String = "",
    errorText: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    hintId: Int,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    hintTextColor: Color = colorResource(R.color.text_color_primary),
    textColor: Color = colorResource(R.color.text_color_primary),
    textStyle: TextStyle = TextStyle(
        fontFamily = AppFonts.inputFontFamily
    ),
    hintTextStyle: TextStyle = TextStyle(
        fontFamily = AppFonts.inputFontFamily
    ),
    cursorColor: Color = colorResource(R.color.black4),
    onValueChange: (String) -> Unit,
    boxAlignment: Alignment = Alignment.CenterStart
) {
    // Password mode comes only from keyboardType. Any KeyboardOptions with KeyboardType.Password
    // turns on masking and the eye button, whatever its other settings.
    val isShowHintVisibilityButton = keyboardOptions.keyboardType == KeyboardType.Password
    val isTextCentered = textStyle.textAlign == TextAlign.Center

    // Password fields start masked (false) and other fields start unmasked (true), so non-password
    // text is never transformed. remember has no key, so if keyboardType changes later in the same
    // composition, the flag keeps its first value.
    var showPassword by remember { mutableStateOf(isShowHintVisibilityButton.not()) }

    Column(modifier = modifier) {
        // This Box paints the rounded background and border. That is why every container and
        // indicator color on the TextField below is transparent: otherwise the field would draw
        // its own fill and underline over this shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.searchBackground), RoundedCornerShape(AppDimens.cornerRadius))
                .border(
                    BorderStroke(
                        AppDimens.borderWidth,
                        if (errorText.isNotEmpty()) {
                            colorResource(R.color.sign_up_error)
                        } else {
                            // With no error, the border is still applied but invisible.
                            Color.Transparent
                        }
                    ),
                    RoundedCornerShape(AppDimens.cornerRadius)
                ),
            contentAlignment = boxAlignment
        ) {
            TextField(
                value = text,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppDimens.cornerRadius),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = textColor,
                    unfocusedTextColor = textColor,
                    errorTextColor = colorResource(R.color.sign_up_error),
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    cursorColor = cursorColor,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                    focusedPlaceholderColor = hintTextColor,
                    unfocusedPlaceholderColor = hintTextColor,
                    disabledPlaceholderColor = hintTextColor
                ),
                isError = errorText.isNotEmpty(),
                visualTransformation = if (showPassword) VisualTransformation.None else
                    PasswordVisualTransformation(),
                // Empty leading slot for centered password text
                leadingIcon = if (isShowHintVisibilityButton && isTextCentered) {
                    {}
                } else {
                    // With null, no leading slot is reserved, so a centered non-password field is
                    // not shifted.
                    null
                },
                trailingIcon = getTrailingIcon(isShowHintVisibilityButton, showPassword) {
                    // Flipping the remembered flag recomposes the field, which swaps both the
                    // visualTransformation and the icon drawable together.
                    showPassword = !showPassword
                },
                onValueChange = { onValueChange(it) },
                placeholder = {
                    AppInputHint(
                        modifier = Modifier.fillMaxWidth(),
                        hint = stringResource(hintId),
                        hintTextColor = hintTextColor,
                        textStyle = hintTextStyle
                    )
                },
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                enabled = enabled
            )
        }
        // This uses the same errorText.isNotEmpty() test as the border color and isError, so the
        // red border, error state and message appear and disappear together.
        if (errorText.isNotEmpty()) {
            AppErrorText(
                Modifier.fillMaxWidth(),
                errorText,
                TextStyle(
                    fontFamily = AppFonts.errorFontFamily
                )
            )
        }
    }
}

/**
 * For non-password fields this returns null, so TextField gets no trailing slot. Otherwise it
 * builds a new lambda on each recomposition that captures the current showPassword value, which
 * keeps the icon in step with the masking.
 */
private fun getTrailingIcon(
    isPassword: Boolean,
    showPassword: Boolean,
    onClick: () -> Unit
): (@Composable () -> Unit)? = if (isPassword) {
    {
        IconButton(onClick = onClick) {
            Icon(
                painter = painterResource(
                    if (showPassword) {
                        R.drawable.ic_baseline_visibility_24
                    } else {
                        R.drawable.ic_baseline_visibility_off_24
                    }
                ), contentDescription = null
            )
        }
    }
} else {
    null
}
