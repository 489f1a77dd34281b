/*
 * Builds the already-have-account line from two string resources joined by two spaces and passes
 * it to a spannable text composable, with the login string as the sub-text that gets its own
 * weight, size, colour and the caller's click callback.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.openrelationship.main.R
import soltalia.android.ui.compose.spannableText.SpannableClickableText
import theme.appFontFamily
import theme.bodyTextSize

@Composable
fun AllReadyHaveAccountLogin(modifier: Modifier, onClick: () -> Unit) {
    // Read once and used twice, so the sub-text is exactly the tail of the full text.
    val logInText = stringResource(id = R.string.sign_up_login)
    SpannableClickableText(
        modifier = modifier,
        fullText = stringResource(id = R.string.sign_up_already_have_acc)
                + "  " +
                logInText,
        subText = logInText,
        textStyle = TextStyle(fontFamily = appFontFamily),
        subTextWeight = FontWeight.W400,
        subTextSize = bodyTextSize,
        textColorRes = R.color.text_color_on_background,
        spanColorRes = R.color.primary,
        onClick = { onClick() }
    )

}
