/*
 * Renders a column with one check box per entry in the given list and reports each toggle as a
 * copy of that entry with the new checked state. The list itself is never changed here, so the
 * caller must put the copy in place of the old entry and recompose, or the box will not change.
 * Two helpers find an entry by its type and test whether any entry is checked, each offered both
 * as an extension and as a plain function that takes the list.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.openrelationship.main.R
import theme.AppDimens
import soltalia.android.ui.compose.AppCheckBox

@Composable
fun EmailNotificationsSettings(
    checkButtons: List<EmailNotificationSettingsData>,
    onCheckedChanged: (EmailNotificationSettingsData) -> Unit
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        checkButtons.forEach { checkButton ->
            AppCheckBox(
                modifier = Modifier.fillMaxWidth(1f),
                textModifier = Modifier.fillMaxWidth(0.9f),
                text = stringResource(id = checkButton.message),
                checked = checkButton.isChecked,
                color = colorResource(id = R.color.text_color_on_background),
                onCheckedChange = { checked ->
                    onCheckedChanged(checkButton.copy(isChecked = checked))
                }
            )
            // The spacer is inside the loop, so the last check box is also followed by spacing.
            Spacer(Modifier.height(AppDimens.checkBoxSpacing))
        }
    }
}

fun List<EmailNotificationSettingsData>.findCheckButtonByType(
    type: EmailNotificationsSettingsEnum
): EmailNotificationSettingsData? {
    // Only the first entry with a matching type is found, so later duplicates are ignored; an
    // empty list or no match gives null.
    return firstOrNull { it.type == type }
}

/** The same, for callers that pass the list as an argument. */
@JvmName("findCheckButtonByTypeIn")
fun findCheckButtonByType(list: List<EmailNotificationSettingsData>, type: EmailNotificationsSettingsEnum) =
    list.findCheckButtonByType(type)

/**
 * The extension compiles to a static method with the same parameter list, so without a distinct
 * JVM name the two declarations would clash.
 */
@JvmName("hasAnyCheckedIn")
fun hasAnyChecked(list: List<EmailNotificationSettingsData>) = list.hasAnyChecked()

fun List<EmailNotificationSettingsData>.hasAnyChecked(): Boolean {
    // An empty list gives false.
    return any { it.isChecked }
}
