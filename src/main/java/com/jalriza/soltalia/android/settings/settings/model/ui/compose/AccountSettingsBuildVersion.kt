/*
 * Renders one full-width row of three texts, left to right: a fixed about label, a fixed build
 * label, and the version string the caller passes as value, all in the same on-background color.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import soltalia.android.ui.compose.AppText
import theme.AppDimens
import theme.AppTypography
import com.openrelationship.main.R

/**
 * The modifier parameter is applied only to the outer row; each text gets a fresh Modifier, so
 * caller padding or alignment acts on the row as a whole.
 */
@Composable
fun BuildVersionText(
    modifier: Modifier = Modifier,
    value: String
) {
    Row(modifier.fillMaxWidth()) {
        AppText(
            modifier = Modifier.wrapContentWidth(),
            text = stringResource(id = R.string.profile_settings_about),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTypography.l.copy(textAlign = TextAlign.Start)
        )

        // Width s separates the about label from the build label, while the gap before the value
        // uses n, so the two gaps can differ.
        Spacer(modifier = Modifier.width(AppDimens.s))

        AppText(
            modifier = Modifier.wrapContentWidth(),
            text = stringResource(id = R.string.profile_settings_build),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTypography.k.copy(textAlign = TextAlign.Start)
        )

        Spacer(modifier = Modifier.width(AppDimens.n))

        // The value is shown exactly as passed, with no formatting or fallback when it is empty.
        AppText(
            modifier = Modifier.wrapContentWidth(),
            text = value,
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTypography.k.copy(textAlign = TextAlign.Start)
        )
    }
}
