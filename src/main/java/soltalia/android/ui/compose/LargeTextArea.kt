/*
 * Renders a fixed-height, multi-line outlined text input with an optional pencil icon over its
 * top-right corner, then a caption row with an error message on the left and a
 * remaining-characters count on the right. The text is controlled by the caller: the field shows
 * `textValue`, so each change reported through `onValueChanged` must be fed back into `textValue`
 * or typing has no visible effect. Color parameters are resource ids, resolved with
 * `colorResource` during composition.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import theme.AppCorners
import theme.AppDimens
import theme.AppTextStyles

/**
 * The Box and the Row are emitted as siblings with no enclosing column, so whether the captions
 * sit below the field depends on the caller's layout.
 */
@Composable
fun LargeTextArea(
    textValue: String = "",
    errorText: String = "",
    remainingCharacters: String = "",
    cornerRadius: androidx.compose.ui.unit.Dp = AppCorners.defaultRadius,
    showEditIcon: Boolean = true,
    onValueChanged: (String) -> Unit = {},
    numberOfLines: Int = 10,
    hintText: String = "",
    cursorColor: Int= R.color.reportUserTextColor,
    focusedBorderColor: Int= R.color.editProfileEditTextBorder,
    unfocusedBorderColor: Int= R.color.editProfileInterestBackground,
) {
    // The Box lets the icon overlay the text field instead of taking space beside it.
    Box(Modifier.fillMaxWidth()) {
        // `maxLines` equals `minLines`, so the field always keeps `numberOfLines` lines of height.
        // With the default of 10, one typed line still shows a 10-line box, and text beyond 10
        // lines scrolls inside it. The background uses the same rounded shape as the outline.
        OutlinedTextField(
            value = textValue,
            onValueChange = onValueChanged,
            colors =
                OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = colorResource(focusedBorderColor),
                    unfocusedBorderColor = colorResource(unfocusedBorderColor),
                    cursorColor = colorResource(cursorColor),
                ),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(colorResource(R.color.reportUSerTextViewBackground), RoundedCornerShape(cornerRadius)),
            maxLines = numberOfLines,
            minLines = numberOfLines,
            shape = RoundedCornerShape(cornerRadius),
            textStyle = AppTextStyles.inputText.copy(color = colorResource(R.color.reportUserTextColor)),
            placeholder = {
                Text(
                    text = hintText,
                    style = AppTextStyles.inputText.copy(color = colorResource(R.color.reportUserTextColor)),
                )
            },
        )
        if (showEditIcon) {
            // The icon is anchored `TopEnd` at 17dp. The negative x offset pulls it left into the
            // field, and the y offset pushes it down.
            Icon(
                painter = painterResource(R.drawable.ic_pencil),
                contentDescription = "Edit",
                modifier =
                    Modifier
                        .size(17.dp)
                        .align(Alignment.TopEnd)
                        .offset(x = -AppDimens.editIconOffsetX, y = AppDimens.editIconOffsetY),
            )
        }
    }
    Row(Modifier.fillMaxWidth()) {
        // Both captions take `weight(1f)`, so each gets half the row whatever its content. An
        // empty `errorText` still reserves its half, which keeps the counter on the right.
        AppText(
            Modifier.weight(1f),
            errorText,
            colorResource(R.color.sign_up_error),
            AppTextStyles.captionText,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The start padding is applied after `weight`, so it is taken from inside this half.
        // `TextAlign.End` right-aligns the count.
        AppText(
            Modifier.weight(1f).padding(start = AppDimens.remainingTextStartPadding),
            remainingCharacters,
            colorResource(R.color.overlay_hint_color),
            AppTextStyles.captionText.copy(textAlign = TextAlign.End),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
