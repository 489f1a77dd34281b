/*
 * Draws one drop-down row for a ProfileAttribute by looking up the attribute's string resource, so
 * the label shown follows the current locale.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.openrelationship.main.R

import soltalia.android.ui.compose.AppText
import soltalia.android.ui.data.profile.attributes.ProfileAttribute

import theme.AppTextStyles

/**
 * Because stringResource is itself composable, the lookup has to run inside this lambda rather
 * than beforehand; the full-width, start-aligned styling matches the height and orientation picker
 * rows.
 */
internal val pickerProfileAttributeLambda: @Composable (ProfileAttribute) -> Unit =
    { item ->
        AppText(
            modifier = Modifier.fillMaxWidth(1f),
            text = stringResource(item.stringRes),
            color = colorResource(R.color.text_color_on_background),
            style = AppTextStyles.dropDownItem.copy(textAlign = TextAlign.Start)
        )
    }
