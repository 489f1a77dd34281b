/*
 * Draws one drop-down row for a SexualOrientation by resolving its stringRes to a localized label;
 * its layout, colour and style match the ProfileAttribute row.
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
import soltalia.android.ui.data.profile.attributes.SexualOrientation

import theme.AppTextStyles

/**
 * The resource is read again on each composition, so the label follows a locale change without any
 * change to the SexualOrientation value itself.
 */
internal val pickerSexualOrientationLambda: @Composable (SexualOrientation) -> Unit =
    { item ->
        AppText(
            modifier = Modifier.fillMaxWidth(1f),
            text = stringResource(item.stringRes),
            color = colorResource(R.color.text_color_on_background),
            style = AppTextStyles.dropDownItem.copy(textAlign = TextAlign.Start)
        )
    }
