/*
 * Draws one row of a drop-down picker whose entries are already plain strings.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign

import com.openrelationship.main.R

import soltalia.android.ui.compose.AppText

import theme.AppTextStyles

/**
 * The item text is shown as given, with no resource lookup, so callers must pass it already
 * formatted; the row fills the full width, and its text is start-aligned in the drop-down item
 * style and on-background colour.
 */
internal val heightPickerProfileAttributeLambda: @Composable (String) -> Unit =
    { item ->
        AppText(
            modifier = Modifier.fillMaxWidth(1f),
            text = item,
            color = colorResource(R.color.text_color_on_background),
            style = AppTextStyles.dropDownItem.copy(textAlign = TextAlign.Start)
        )
    }
