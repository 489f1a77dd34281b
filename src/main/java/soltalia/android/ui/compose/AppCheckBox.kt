/*
 * Draws a checkbox with a text label side by side in a row, placing the label before or after the
 * box. The caller holds the checked state: tapping either the box or the label passes the toggled
 * value to onCheckedChange, and the view changes only when the caller passes a new checked value.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.openrelationship.main.R
import theme.TextStyleGeneral

/**
 * The default checkboxColors come from color, so passing color alone tints both the checked and
 * unchecked box, unless checkboxColors is also passed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppCheckBox(
    modifier: Modifier,
    textModifier: Modifier,
    checkModifier: Modifier = Modifier,
    text: String = "CheckBox",
    textStyle: TextStyle = TextStyleGeneral.regular,
    color: Color = colorResource(R.color.primary),
    textColor: Color = colorResource(R.color.text_color_on_background),
    applyUppercase: Boolean = false,
    checkboxColors: CheckboxColors = CheckboxDefaults.colors(
        checkedColor = color,
        uncheckedColor = color,
    ),
    checked: Boolean = false,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    isCheckLeftGravity: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // remember keeps the same interaction source across recompositions, rather than building a new
    // one on each pass.
    val interactionSource = remember { MutableInteractionSource() }
    // A label tap sends the negation of checked, so checked=false sends true. With indication
    // null, no ripple shows on the text.
    val checkBoxClickModifier = textModifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        onClick = {
            onCheckedChange(
                !checked
            )
        },
    )
    Row(
        modifier = modifier,
        verticalAlignment = verticalAlignment,
    ) {
        // With isCheckLeftGravity false, the label is drawn first, to the left of the box.
        if (!isCheckLeftGravity) {
            AppText(
                modifier = checkBoxClickModifier,
                text = text,
                color = textColor,
                style = textStyle,
                applyUppercase = applyUppercase,
            )
        }
        // Lets the checkbox keep its own size instead of the minimum touch target
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false
        ) {
            // The box passes its own new value to onCheckedChange, matching what a label tap
            // sends.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = checkModifier,
                colors = checkboxColors,
            )
        }
        // With the default of true, the label goes after the box. Only one of the two AppText
        // branches ever runs.
        if (isCheckLeftGravity) {
            AppText(
                modifier = checkBoxClickModifier,
                text = text,
                color = textColor,
                style = textStyle,
                applyUppercase = applyUppercase,
            )
        }
    }
}
