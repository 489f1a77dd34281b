/*
 * Shows a vertically centered empty state: a fixed-size illustration, a title, a subtitle and one
 * button, stacked with spacers. The composable holds no state, and the button's only effect is to
 * call the lambda the caller passes in.
 */
package com.jalriza.soltalia.android.notifications.photos.model.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.openrelationship.main.R

import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText

import theme.AppDimens
import theme.highlightedText16
import theme.regularText14

@Composable
fun PhotoNotificationsEmpty(
    onEmptyButtonClick : () -> Unit
) {
    // Filling the available size and centering on both axes keeps the whole group in the middle of
    // whatever space the caller provides.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description makes accessibility services treat the illustration as
        // decorative, so only the texts are announced.
        Image(
            painter = painterResource(id = R.drawable.ic_empty_result),
            modifier = Modifier.size(170.dp),
            contentDescription = null
        )

        // Section spacing separates the image from the texts here and the texts from the button
        // below, while the smaller gap between title and subtitle keeps them visually grouped.
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

        // Full width minus horizontal padding, with centered alignment, makes long titles wrap
        // into centered lines.
        AppText(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = AppDimens.contentPadding),
            text = stringResource(id = R.string.photos_ppm_empty_title),
            color = colorResource(id = R.color.text_color_on_background),
            style = highlightedText16.copy(textAlign = TextAlign.Center),
            true
        )

        Spacer(modifier = Modifier.height(AppDimens.contentPadding))

        AppText(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = AppDimens.contentPadding),
            text = stringResource(id = R.string.photos_ppm_empty_subtitle),
            color = colorResource(id = R.color.text_color_on_background),
            style = regularText14.copy(textAlign = TextAlign.Center)
        )

        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

        // The button stretches to the same padded width as the texts, so their edges line up.
        AppButton(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = AppDimens.contentPadding),
            text = stringResource(id = R.string.photos_ppm_empty_button),
            onClick = onEmptyButtonClick,
        )
    }
}
