/*
 * Renders a tappable, field-like button that shows read-only text on a rounded background, with an
 * optional error message below it. One check, whether errorText is non-empty, decides both the
 * border colour and whether the error line appears. Any tap on the box calls onClick.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.openrelationship.main.R
import theme.AppDimens
import theme.AppTextStyles

@Composable
fun signUpReadOnlyButton(
    modifier: Modifier,
    text: String = "",
    errorText: String = "",
    horizontalPadding: Dp = AppDimens.buttonHorizontalPadding,
    textColor: Int = R.color.text_color_primary,
    singleLine: Boolean = true,
    textAlpha: Float = 1f,
    textStyle: TextStyle = AppTextStyles.button.copy(
        textAlign = TextAlign.Start
    ),
    onClick: () -> Unit = { }
) = Column(
    modifier = modifier
) {
    val buttonBackgroundColor = colorResource(R.color.sign_up_button_bg)
    // The border is only coloured while an error is shown
    val errorTextColor = if (errorText.isNotEmpty()) {
        colorResource(R.color.sign_up_error)
    } else {
        // The border width is always applied and only its colour changes, and a border does not
        // take layout space, so the box keeps the same size with or without an error.
        Color.Unspecified
    }

    // Clickable comes after the background and border in the chain, so a tap anywhere in the
    // full-width rounded box calls onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(buttonBackgroundColor, RoundedCornerShape(AppDimens.buttonCornerRadius))
            .border(
                BorderStroke(AppDimens.borderWidth, errorTextColor),
                RoundedCornerShape(AppDimens.buttonCornerRadius)
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // textColor is a resource id that is resolved here and then given textAlpha, so textAlpha
        // 0.5f draws the text at half opacity. When singleLine is false, maxLines becomes
        // Int.MAX_VALUE and the text is not cut by a line count.
        AppText(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = horizontalPadding, vertical = AppDimens.buttonVerticalPadding),
            text = text,
            color = colorResource(textColor).copy(alpha = textAlpha),
            style = textStyle,
            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
            overflow = TextOverflow.Ellipsis
        )
    }
    // This repeats the emptiness check used for the border colour, so the message and the
    // error-coloured border always appear together.
    if (errorText.isNotEmpty()) {
        AppErrorText(
            modifier = Modifier.fillMaxWidth(1f),
            text = errorText,
            textStyle = AppTextStyles.error.copy(
                textAlign = TextAlign.Start
            )
        )
    }
}
