/*
 * Draws a checkbox next to a text line in which two spans act as separate tap targets, and finds a
 * substring's character range to mark such a span. The caller owns the checked state: taps on the
 * box or on plain text only report the toggled value through onCheckedChange.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.openrelationship.main.R
import theme.Typography

/**
 * The function never stores checked, so the caller must pass the new value back in for the box to
 * change.
 */
@Suppress("ktlint:standard:function-naming")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckBoxWithTwoClickableTexts(
    modifier: Modifier,
    textModifier: Modifier,
    form2SpannableText: Form2SpannableText,
    color: Color = colorResource(R.color.primary),
    textColor: Color = colorResource(R.color.text_color_on_background),
    checked: Boolean = false,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onCheckedChange: (Boolean) -> Unit = {},
    onClick1: () -> Unit = {},
    onClick2: () -> Unit = {}
) {
    Row(modifier, verticalAlignment = verticalAlignment) {
        // Turning off minimum touch-target enforcement removes the extra padding Material adds
        // around the checkbox, so it sits close to the text.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // Both colors get the same value, so the box outline looks the same checked or
            // unchecked.
            Checkbox(
                colors = CheckboxDefaults.colors(
                    checkedColor = color,
                    uncheckedColor = color
                ),
                checked = checked,
                onCheckedChange = onCheckedChange
            )
        }
        ClickableText(
            text = form2SpannableText.annotatedString,
            modifier = textModifier,
            style = TextStyle(
                color = textColor,
                fontFamily = Typography.checkBoxTextFontFamily
            ),
            onClick = {
                // A tap inside one of the two spans triggers its action; anywhere else toggles the checkbox.
                when {
                    // The first span is tested before the second, so onClick1 wins where the
                    // ranges overlap, and a null position skips its span; both ends of each range
                    // count.
                    form2SpannableText.firstPosition != null &&
                        it in form2SpannableText.firstPosition.first..form2SpannableText.firstPosition.second -> onClick1.invoke()

                    form2SpannableText.secondPosition != null &&
                        it in form2SpannableText.secondPosition.first..form2SpannableText.secondPosition.second -> onClick2.invoke()

                    else -> onCheckedChange.invoke(!checked)
                }
            }
        )
    }
}

fun findSubstringRange(
    fullString: String,
    substring: String
): Pair<Int, Int>? = fullString.indexOf(substring)
    .takeIf { it != -1 }
    ?.let { it to it + substring.length }
