/*
 * Renders the empty state for this photo list with no state of its own: an info text pinned to the
 * top, then a nested column that centres an illustration, a title, a subtitle and a button. All
 * text, colours and images come from resources, and the only input, the click callback, is handed
 * straight to the button, so the caller decides what the button does.
 */
package com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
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
import theme.AppTypography
import theme.Dimens

@Composable
fun PpmEmpty(
    onEmptyButtonClick: () -> Unit
) {

    // Arranged from the top so the info text stays above everything else, while the nested column
    // below gets the remaining height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(R.color.appBackground)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Left-aligned, unlike the centred title and subtitle further down, and kept in the
        // contentPadding margins shared by every text and the button.
        AppText(
            text = stringResource(R.string.photos_ppm_empty_info),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.bodyStyle.copy(textAlign = TextAlign.Start),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = Dimens.contentPadding
                )
        )

        // As a non-weighted child placed after the info text, fillMaxSize takes the height left
        // below it, so Arrangement.Center centres the group in that space rather than on the whole
        // screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(R.color.appBackground)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Fixed at 170.dp regardless of screen size; a null contentDescription makes
            // accessibility services treat the image as decorative.
            Image(
                painter = painterResource(R.drawable.ic_empty_result),
                modifier = Modifier.size(170.dp),
                contentDescription = null
            )

            // sectionSpacing separates the image from the text block and the text block from the
            // button, while the smaller contentPadding gap at 103 keeps title and subtitle
            // together.
            Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

            AppText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.contentPadding
                    ),
                text = stringResource(R.string.photos_ppm_empty_title),
                color = colorResource(R.color.text_color_on_background),
                style = AppTypography.titleStyle.copy(textAlign = TextAlign.Center),
                true
            )

            Spacer(modifier = Modifier.height(Dimens.contentPadding))

            AppText(
                text = stringResource(R.string.photos_ppm_empty_subtitle),
                color = colorResource(R.color.text_color_on_background),
                style = AppTypography.bodyStyle.copy(textAlign = TextAlign.Center),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.contentPadding
                    )
            )

            Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

            // onClick is the caller's lambda, passed on unchanged, so this composable never
            // handles the click itself.
            AppButton(
                text = stringResource(R.string.photos_ppm_empty_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.contentPadding
                    ),
                onClick = onEmptyButtonClick
            )
        }
    }
}
